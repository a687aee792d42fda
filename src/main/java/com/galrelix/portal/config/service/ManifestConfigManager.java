/*
 * Service contract for manifest configuration records. Each mutating call reports its outcome as a
 * Message, and paging takes a PageHelpBean carrying the query and returns it. The two-string add
 * copies an existing servicer's configuration onto another id.
 */
package com.galrelix.portal.config.service;

import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.to.ConfigInfo;

public interface ManifestConfigManager {


	public Message addManifestConfig(ConfigInfo configInfo);
	
	public Message addManifestConfig(String companyId, String oldCompanyId);

	public Message updateManifestConfig(ConfigInfo configInfo);

	public Message removeManifestConfig(Long [] manifestConfigIds);

	public Message removeManifestConfig(Long manifestConfigId);
	
	public PageHelpBean getManifestConfigPageList(PageHelpBean pageHelpBean);

}
