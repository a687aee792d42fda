/*
 * Adds no members to Declaration; implementations expose exactly the same accessors.
 */
package com.galrelix.app.manifest.xml.bean;

public interface ManifesetDeclaration extends Declaration{
	
}
