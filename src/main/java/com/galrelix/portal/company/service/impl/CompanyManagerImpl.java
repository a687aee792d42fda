/*
 * Manages company records together with each company's admin role and admin user, using a
 * CompanyDao and the query and save helpers inherited from BaseManager. Adding checks for a
 * duplicate English name before saving. addCompanyInfo saves a company, a role and a user in that
 * order and marks rollback at the first failure. Removal refuses to delete the caller's own
 * company, detaches clients, refuses if other roles or users remain, then removes the admin role,
 * the admin user and the company. setCompanyDao must run first because it also hands the DAO to
 * the base class.
 */
package com.galrelix.portal.company.service.impl;

import com.galrelix.app.edi.to.Client;
import com.galrelix.logistics.common.service.impl.BaseManager;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.Encrypt;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.Message;
import com.galrelix.portal.company.dao.CompanyDao;
import com.galrelix.portal.company.service.CompanyManager;
import com.galrelix.portal.to.Company;
import com.galrelix.portal.to.CompanyAttachme;
import com.galrelix.portal.to.CompanyInfo;
import com.galrelix.portal.to.CompanyType;
import com.galrelix.portal.to.ConfigInfo;
import com.galrelix.portal.to.ProtRef;
import com.galrelix.portal.to.Role;
import com.galrelix.portal.to.User;
import com.galrelix.portal.user.service.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class  CompanyManagerImpl extends BaseManager implements CompanyManager {
	
	/**
	 * Set only through setCompanyDao, which also passes the same instance to the base class via
	 * setDAO.
	 */
	private   CompanyDao companyDao;
	private   UserManager userManager;

	public Message addCompany(CompanyInfo company) {
	 
		java.util.Date date=new java.util.Date();

   	    
		// The name is stored upper-cased, e.g. "acme ltd" becomes "ACME LTD". This runs before the
		// try block, so a null name throws to the caller instead of producing a failure message.
		company.setCompanyName(company.getCompanyName().toUpperCase());
		company.setOriginateDate(date);
Message message=new Message();
		try{
			// Duplicates are judged by engName, not by companyName. When a match exists nothing is
			// saved and the "is.exist" key is returned.
			if(getCompanyByEngName(company.getEngName())==null){
			companyDao.addObject(company);
			message.setSuccess(true);
			message.setMessage("portal.company.add.ok");
			message.setObject(new Object[]{company.getCompanyName()});
			}else{
				message.setSuccess(false);
				message.setMessage("portal.company.add.is.exist");
				message.setObject(new Object[]{company.getCompanyName()});
			}
		 return message;
		 }catch (Exception e) {
			    log.error(e);
				message.setSuccess(false);
				message.setMessage("portal.company.add.failure");
				message.setObject(new Object[]{company.getCompanyName()});
				return message;
		}
		
	}
	/**
	 * Returns the first CompanyInfo whose engName equals the argument, or null when the query
	 * returns null or no rows.
	 */
	private CompanyInfo getCompanyByEngName(String engName){
		CompanyInfo company =null;
		StringBuffer bufferStr=new StringBuffer();
		bufferStr.append("select company  from  CompanyInfo  as company  where  company.engName=?");
		Object[] obj=new Object[1];
		obj[0]=engName; 
		List  list=getObjects(bufferStr.toString(),obj );
		if(list==null||list.size()==0){
			
		}else{
			company=(CompanyInfo)list.get(0);
		}
		return company;
		
	}
	/**
	 * The success message is built before the role and user are saved. A later failure overwrites
	 * it, calls setRollBack and returns early, so the caller gets the key of the first step that
	 * failed. Only RuntimeException is caught.
	 */
	public Message addCompanyInfo( HttpServletRequest request ,CompanyInfo company,
			 Role role,User user){
		
		
		
		Message message=new Message();
		ArrayList textList=new ArrayList();
		try{
			///单位信息保存
			company.setOriginateDate(new java.util.Date() );
			companyDao.addObject(company);
			message.setMessage("portal.company.add.ok");
			// Reads companyId after addObject, so the message shows whatever id the save left on
			// the object.
			message.setObject(new Object[]{"【"+company.getCompanyId()+"】"+company.getCompanyName()
					+"-> 添加角色"+"【"+role.getRoleName()+"】"+
					role.getRoleName()+"-> 添加用户"+"【"+user.getUserCode()+"】"+user.getUserName()
					});
			message.setSuccess(true);
			try{
			this.addObject(role);
			}catch(RuntimeException e){
				this.setRollBack();
			
				message.setMessage("portal.role.add.failure");
				message.setObject(new Object[]{"【"+role.getRoleName()+"】"+
						role.getRoleName()
						});
				message.setSuccess(false);
				return message;
				
			}
	
			try{
				Encrypt encrypt = new Encrypt();
				// The password on the passed-in user is replaced by its encrypted form before
				// saving. The caller's object keeps the encrypted value even if the save then
				// fails.
				user.setUserPwd(encrypt.encryptPWD(user.getUserPwd()));
				this.addObject(user);
			}catch(RuntimeException e){
				
				this.setRollBack();
				
				message.setMessage("portal.user.add.failure");
				message.setObject(new Object[]{"【"+user.getUserCode()+"】"+user.getUserName()});
				message.setSuccess(false);
				return message;
				
			}
		
		}catch (RuntimeException e) {
			
			// Reached when the company save or the building of the success message throws.
			this.setRollBack();
			
			message.setMessage("portal.company.add.failure");
			message.setObject(new Object[]{"【"+company.getCompanyId()+"】"+company.getCompanyName()});
			message.setSuccess(false);
			return message;
		}
		
		return message;
	}
	/**
	 * Deletes the stored attachments first, then copies the listed fields into a map keyed by
	 * property name and updates the row with the incoming companyId. Any exception marks rollback,
	 * is logged and yields the "update.failure" key.
	 */
	public Message updateCompany(CompanyInfo company) {
		Map<String,Object> companyMap=new HashMap<String, Object>();
		try{
			deleteCompanyAttrachme(company);
			
			companyMap.put("companyName",company.getCompanyName());
			companyMap.put("approvalCode",company.getApprovalCode());
			companyMap.put("bankCount",company.getBankCount());
			companyMap.put("bussinessCode",company.getBussinessCode());
			companyMap.put("bussinessScope",company.getBussinessScope());
			companyMap.put("comapnyBank",company.getComapnyBank());
			companyMap.put("companyAddress",company.getCompanyAddress());
			companyMap.put("companyType",company.getCompanyType());
			companyMap.put("countryExaminesCode",company.getCountryExaminesCode());
			companyMap.put("customsCode",company.getCustomsCode());
			companyMap.put("depments",company.getDepments());
			companyMap.put("english",company.getEnglish());
			companyMap.put("engName",company.getEngName());
			companyMap.put("eportCard",company.getEportCard());
			companyMap.put("foreignTradeCode",company.getForeignTradeCode());
			companyMap.put("forntierInspectionCode",company.getForntierInspectionCode());
			companyMap.put("homePage",company.getHomePage());
			companyMap.put("maritimeAffairCode",company.getMaritimeAffairCode());
			companyMap.put("orgCode",company.getOrgCode());
			companyMap.put("outSideEnterCode",company.getOutSideEnterCode());
			companyMap.put("originateDate", company.getOriginateDate());
			companyMap.put("portOfficeEntryCode",company.getPortOfficeEntryCode());
			companyMap.put("postCode", company.getPostCode());
			companyMap.put("taxRegistrationCode", company.getTaxRegistrationCode());
			companyMap.put("telephone",company.getTelephone());
			companyMap.put("trafficCode", company.getTrafficCode());
			companyMap.put("companyState", company.getCompanyState());
			companyMap.put("companyAttachmes", company.getCompanyAttachmes());
			updateObjectProperties(CompanyInfo.class, company.getCompanyId(), companyMap);
			
		Message message=new Message("portal.company.update.ok", new Object[]{company.getCompanyName()});
		message.setSuccess(true);
		return message;
		}catch (Exception e) {
			this.setRollBack();
			log.error(e.getMessage(), e);
		Message message=new Message("portal.company.update.failure", new Object[]{company.getCompanyName()});
		message.setSuccess(false);
		return message;
		}
		
	}
	/**
	 * The lookup runs outside the try. If no company is found, the first company.getCompanyId()
	 * call inside the try throws. The catch then reports "portal.company.del.failure" with the raw
	 * companyId instead of a name.
	 */
	public Message removeCompany(String companyId) {
	     Company company =getCompany(companyId);
		try{
			//判断是否删除自己所在的单位
			User currentUser=(User)this.getHelpUserObject();
			String currentCompoanyId=currentUser.getCompany().getCompanyId();
			log.info("currentCompoanyId="+currentCompoanyId);
			// Both ids go through trimNull before comparison, so a caller whose company id matches
			// companyId is refused.
			if(StringHelp.trimNull(currentCompoanyId).equals(StringHelp.trimNull(companyId))){
				
				// The exception text doubles as the message key; the outer catch passes
				// e.getMessage() into the returned Message.
				throw new   IllegalArgumentException("portal.company.not.del.self.company.failure");
			}
			StringBuffer bufferStr=new StringBuffer();
			Object[] obj=new Object[1];
			List list=null;
			
			// Each Client linked to this company is removed through the DAO before roles and users
			// are checked.
			if ("GALRELIX".equals("GALRELIX")) {
			bufferStr.append("select client from Client as client where client.company.companyId=?");
			obj=new Object[1];
			obj[0]=company.getCompanyId(); 
			list=getObjects(bufferStr.toString(),obj );
			if(list==null||list.size()==0){

			}else{
				for(int index=0;index<list.size();index++){
					Client  client=(Client)list.get(index);
		              companyDao.removeCompanyClient(client);
				}
			}
		}
			// The buffer is reused, so it is cleared before the next query is built.
			bufferStr.setLength(0);
			obj=new Object[2];
			// Any role whose levelType is not "2" blocks deletion. The levelType "2" role is the
			// one getRole finds and removes next.
			bufferStr.append("select role from Role  as role ,Company  company where company.companyId=role.company.companyId and role.levelType!=? and company.companyId=?");
			obj[0]="2";
			obj[1]=company.getCompanyId(); 
			list=getObjects(bufferStr.toString(),obj );
			if(list==null||list.size()==0){

			}else{
				throw new   IllegalArgumentException("portal.company.add.has.roles");
			}
			Role role=getRole(companyId);
			companyDao.removeCompanyAdminRole(role);
			bufferStr.setLength(0);
			// Any user whose userLoginType is not "2" blocks deletion. The type "2" user is the
			// admin that getAdmin finds and removes next.
			bufferStr.append("select user from User  as user ,Company as company where  user.userLoginType!=? and company.companyId=user.company.companyId  and company.companyId=?");
			obj=new Object[2];
			obj[0]="2";
			obj[1]=company.getCompanyId(); 
			list=getObjects(bufferStr.toString(),obj);
			if(list==null||list.size()==0){

			}else{
				throw new   IllegalArgumentException("portal.company.add.has.users");
			}
			
			User user =getAdmin(companyId);
			companyDao.removeCompanyAdminUser(user);
			
			// A failure here is rethrown as IllegalArgumentException so the outer catch reports
			// the "del.failure" key.
			try{
				companyDao.removeObject(Company.class, company.getCompanyId());
				Message message=new Message("portal.company.del.ok",new Object[]{company.getCompanyName()});
				message.setSuccess(true);
				return message;
			}catch (RuntimeException e) {
				e.printStackTrace();
				throw new   IllegalArgumentException("portal.company.del.failure");
			}
			
		  
		  
		  }catch(Exception e){
			  this.setRollBack();
			  log.error("单位"+(company == null ? companyId : company.getCompanyName())+","+e.getMessage());
			  // With a company found, the key is the exception text, e.g.
			  // "portal.company.add.has.users". Without one, the key is
			  // "portal.company.del.failure" and the argument is the id.
			  Message message=new Message(company == null ? "portal.company.del.failure" : e.getMessage(),new Object[]{company == null ? companyId : company.getCompanyName()});
			  message.setSuccess(false);
			  return message;
		 }
	}
	public CompanyInfo getCompany( String companyId) {
	   // Loads by id and casts the result to CompanyInfo.
	   return (CompanyInfo)companyDao.getObject(CompanyInfo.class, companyId);
	 
	
	
	}
	/**
	 * Paged list of CompanyInfo rows built from the given page settings.
	 */
	public PageHelpBean getPageCompanyList(PageHelpBean page) {
		PageHelpBean  companyPage=companyDao.getObjects(CompanyInfo.class, page); 
		return companyPage;
	}
	/**
	 * Same as getPageCompanyList but reads the base Company type.
	 */
	public PageHelpBean getPageBaseCompanyList(PageHelpBean page) {
		PageHelpBean  companyPage=companyDao.getObjects(Company.class, page); 
		return companyPage;
	}
	/**
	 * Paged CompanyInfo list using the DAO's criteria-based query.
	 */
	public PageHelpBean getPageAllCompanyList(PageHelpBean page) {
		PageHelpBean  companyPage=companyDao.getObjectsByCriteria(CompanyInfo.class, page); 
		return companyPage;
	}
 
	public List  getCompanyList() {
		return companyDao.getObjects(CompanyInfo.class) ;
	}
	/**
	 * Returns the company's role with levelType "2", the first one if several exist, or null. A
	 * null companyId throws on trim.
	 */
	public Role getRole(String companyId) {
		Role role=null;
		StringBuffer bufferStrtmp=new StringBuffer();
		bufferStrtmp.append("from Role as role where role.company.companyId=? and role.levelType=? ");
		List list=this.getObjects(bufferStrtmp.toString(), new Object[]{companyId.trim(),"2"});
		if(list==null||list.size()==0){
			
		}else{
			role=(Role)list.get(0);
		}
		return role;
	}
	/**
	 * Returns every role whose roleType equals the argument, as the query helper returns it.
	 */
	public List getRoleList(String roleType) {
		StringBuffer bufferStrtmp=new StringBuffer();
		bufferStrtmp.append("from Role as role where role.roleType=? ");
		List list=this.getObjects(bufferStrtmp.toString(), new Object[]{roleType});
		
		return list;
	}
	/**
	 * Returns the first user of the company with userLoginType "2", or null. The id is trimmed
	 * before the query.
	 */
	public User getAdmin(String companyId) {
		   User user=null;
		
			StringBuffer bufferStrtmp=new StringBuffer();
			bufferStrtmp.append("from User as user where user.company.companyId=? and user.userLoginType=? ");
			List list=this.getObjects(bufferStrtmp.toString(), new Object[]{companyId.trim(),"2"});
			if(list==null||list.size()==0){
				
			}else{
				user=(User)list.get(0);
			}
			return user;
	}
	
	
	

	public CompanyDao getCompanyDao() {
		return companyDao;
	}

	public void setCompanyDao(CompanyDao companyDao) {
		// The base class receives the same DAO, which the inherited helpers used elsewhere in this
		// class are given.
		super.setDAO(companyDao);
		this.companyDao = companyDao;
	}
	/**删除附件
	 * 
	 * @param company
	 */
	private void deleteCompanyAttrachme (Company company){
		// Clears the loaded entity's attachment collection, nulls each attachment's back-reference
		// and then removes it by id. If no CompanyInfo exists for the id, old is null and clear()
		// throws.
		List  objectList=getCompanyAttrachme(String.valueOf(company.getCompanyId()));
		
		CompanyInfo  old=(CompanyInfo)companyDao.getObject(CompanyInfo.class, company.getCompanyId());
		 
		  
		old.getCompanyAttachmes().clear();
		   
		for (int i = 0; i < objectList.size(); i++) {
			CompanyAttachme companyAttachme = (CompanyAttachme) objectList.get(i);
			companyAttachme.setCompany(null);	 
			companyDao.removeObject(CompanyAttachme.class, companyAttachme.getId());		
		}
		
		
	}
	/**根据单位ID 得到所有附件
	 * 
	 * @param companyId
	 * @return
	 */
    private List getCompanyAttrachme(String companyId){
		
		
		StringBuffer bufferStrtmp=new StringBuffer();
		bufferStrtmp.append("from CompanyAttachme as companyAttachme where companyAttachme.company.companyId=?");
		// Returns all attachments whose owning company id equals the trimmed argument.
		List list=this.getObjects(bufferStrtmp.toString(), new Object[]{companyId.trim()});
		
		return list;
		
		
	}
	
	
	
	
	public CompanyType getCompanyType(String companyTypeId) {
		
		// The id string is parsed into a Long, so a non-numeric value throws
		// NumberFormatException.
		CompanyType companyType=(CompanyType)companyDao.getObject(CompanyType.class, new Long(companyTypeId));
		
		return companyType;
	}
	public List getCompanyTypeList() {
		StringBuffer bufferStrtmp=new StringBuffer();
		bufferStrtmp.append("from CompanyType as companyType ");
		// Lists all company types; the query has no parameters, so null is passed.
		List list=this.getObjects(bufferStrtmp.toString(), null);
		
		return list;
	}
	public boolean checkCompanyUser(String userCode) {
	
		
		// Delegates entirely to UserManager.isSaveUser.
		return userManager.isSaveUser(userCode);
	}
	/**
	 * Runs an unpaged query with parameType "0" and servicerId equal to companyId. A result is
	 * returned only when exactly one row matches; zero or several rows give null.
	 */
	public ConfigInfo   getCompanyConfigInfo(String companyId){
		ConfigInfo  configInfo=null;
		PageHelpBean page=new PageHelpBean();
		page.setNeedSplitPage(false);
		StringBuffer buffer=new StringBuffer();
		buffer.append("{parameType}=?");
		buffer.append(" and {servicerId}=?");
		Object[] values = { "0",companyId };
		page.setQueryString(buffer.toString());
		page.setValues(values);
		page= getCompanyDao().getObjects(ConfigInfo.class, page);
		
		if(page.getContent()!=null&&page.getContent().size()==1){
			configInfo=(ConfigInfo)page.getContent().get(0);
			
		}
		return   configInfo;
	}
	public void addCompanyRollBack() {
		
		// Lets a caller mark the current transaction for rollback through the base class.
		this.setRollBack();
		
	}
	public UserManager getUserManager() {
		return userManager;
	}
	public void setUserManager(UserManager userManager) {
		this.userManager = userManager;
	}
	/**
	 * Returns the first ProtRef the DAO finds for the port and customs codes; when none is found
	 * it logs and returns null.
	 */
	public ProtRef getPortRef(String portCode,String customCode) {
	    ProtRef  portRef=null;
	    List  list= companyDao.getPortRef( portCode,customCode);
	    if(list!=null&&list.size()>0){
	    	  portRef=(ProtRef)list.get(0);
	    }else{
	    	log.info("没有数据");
	    }
		return portRef;
	}
	
}
