/*
 * Builds menu tree nodes either from a FuncModel or from raw strings; callers link them with
 * addTreeNode into a tree whose children are nested lists.
 */
package com.galrelix.portal.to;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 菜单树节点(供 Ext 树的 JSON)
 */
public class TreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String text;
	private String cls;
	private String href;
	private boolean leaf;
	// 父节点只带 id, 以免 JSON 循环引用
	private TreeNode pNode;
	private List children = new ArrayList();

	public TreeNode() {
	}

	public TreeNode(FuncModel funcModel) {
		this.id = funcModel.getFuncId();
		this.text = funcModel.getFuncName();
		this.href = funcModel.getFuncUrl();
		// Leaf only when the flag is exactly "1"; null or any other value gives a branch node.
		this.leaf = "1".equals(funcModel.getFuncIslast());
		if (funcModel.getFuncmodel() != null) {
			this.pNode = new TreeNode();
			this.pNode.id = funcModel.getFuncmodel().getFuncId();
		}
	}

	public TreeNode(String id, String text, String cls, String href,
			String leaf, String parentId) {
		this.id = id;
		this.text = text;
		this.cls = cls;
		this.href = href;
		this.leaf = "1".equals(leaf);
		// A null or empty parentId leaves pNode null.
		if (parentId != null && parentId.length() > 0) {
			this.pNode = new TreeNode();
			this.pNode.id = parentId;
		}
	}

	public void addTreeNode(TreeNode child) {
		// Appends without checking for duplicates and without setting the child's pNode.
		children.add(child);
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String getCls() {
		return cls;
	}

	public String getHref() {
		return href;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public TreeNode getpNode() {
		return pNode;
	}

	public void setpNode(TreeNode pNode) {
		this.pNode = pNode;
	}

	/**
	 * Returns the live list, so callers can add to it directly.
	 */
	public List getChildren() {
		return children;
	}

}
