/*
 * Marker interface: a response manifest head adds nothing to Head.
 */
package com.galrelix.app.manifest.xml.bean.response;

import com.galrelix.app.manifest.xml.bean.head.Head;

public interface ResponseManifestHead extends Head
{

}
