/*
 * Builds the SQL and browser script for a function tree whose hierarchy lives in the codes: a
 * child's code begins with its parent's code, and level lengths come from
 * SystemConstats.FUNCMODEL_CODERULE. The queries select id, name and a child count per row.
 * generateModelTreeScripts turns such rows, as CustomModelRow, into JavaScript that adds nodes to
 * the parent frame's tree. Script node ids are "n" plus the code, so a later call can attach
 * children to a node added earlier.
 */
package com.galrelix.portal.funcmodel.service;

import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.SystemConstats;
import com.galrelix.portal.to.base.CustomModelRow;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 功能菜单树生成帮助类
 * 
 */
public class ModelTreeProcessHelp {
	protected static Log log = LogFactory.getLog(ModelTreeProcessHelp.class);

	/**
	 * 获取树节点(全部树 or 下一级树)
	 * 
	 * @param parentId
	 * @param NodeIdStr
	 * @param NodeNameStr
	 * @param tableName
	 * @param moduleName
	 * @param url
	 * @param target
	 * @return
	 */
	public static final String generateTreeSql(String parentId,
			String NodeIdStr, String NodeNameStr, String tableName,
			String moduleName, String url, String target) {
		String strSql = "";
		boolean isAllNode = false;

		if (parentId.equals("1")) {
			isAllNode = false;
		}

		if (isAllNode) {
			strSql = getAllNodeTreeSql(NodeIdStr, NodeNameStr, tableName);
		} else {
			// The query from getTreeSql has a ? only when parentId is longer than one character,
			// so the caller must bind parentId in exactly that case.
			strSql = getTreeSql(parentId, NodeIdStr, NodeNameStr, tableName);

		}
		return strSql;
	}

	/**
	 * 获取全部结点的树
	 * 
	 * @param field1
	 * @param field2
	 * @param tableName
	 * @return
	 */
	public static final String getAllNodeTreeSql(String field1, String field2,
			String tableName) {
		// Children are counted by prefix: any row whose code starts with this row's code and
		// differs from it. Every descendant therefore counts, not only direct children, so codes
		// 01, 0101 and 010101 give 01 a count of 2. Ordering by code puts each code before its
		// extensions.
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(" select  ").append(field1).append(" , ");
		strBuffer.append(field2).append(" , (SELECT count(*) FROM ");
		strBuffer.append(tableName).append(" where ").append(field1);
		strBuffer.append(" like t.").append(field1).append(" || '%' and ");
		strBuffer.append(field1).append("<>t.").append(field1).append(
				" ) as children");
		strBuffer.append(" from ").append(tableName).append(" t order by ")
				.append(field1);

		// 此处日志出来的话，输出各节点sql会很恐怖，请除非必要一般不要用isDebugEnabled监视
		if (log.isInfoEnabled()) {
		}
		return strBuffer.toString();
	}

	/**
	 * 获取下一级树
	 * 
	 * @param nodeId
	 * @param field1
	 * @param field2
	 * @param tableName
	 * @return
	 */
	public static final String getTreeSql(String nodeId, String field1,
			String field2, String tableName) {
		String funclength = "length";
		String funcSubstr = "substr";
		String concatStr = "||";

		StringBuffer strBuffer = new StringBuffer();
		int[] codeRuleArray = SystemConstats.FUNCMODEL_CODERULE;

		// A one-character nodeId asks for the top level. Suppose the rule lengths come out as 2
		// and 4. The query then returns codes of length 2 such as 01, and for 01 it counts the
		// length-4 codes like 01%.
		if (nodeId.length() == 1) {
			int topNodeLength = StringHelp.getTopNodeLength(codeRuleArray);

			int secondNodeLength = StringHelp
					.getSecondNodeLength(codeRuleArray);

			strBuffer.append("select ").append(field1).append(" , ");
			strBuffer.append(field2);
			strBuffer.append(" ,(select count(*) from ");
			strBuffer.append(tableName).append(
					" where " + funclength + "(").append(field1).append(")=");
			strBuffer.append(secondNodeLength);
			strBuffer.append(" and ").append(field1);
			strBuffer.append(" like " + funcSubstr + "(bs.").append(field1)
					.append(",1,").append(topNodeLength).append(
							")" + concatStr + "'%'").append(" ) as children  ");
			strBuffer.append(" from ").append(tableName);
			strBuffer.append(" bs where " + funclength + "(").append(field1)
					.append(")=").append(topNodeLength);
			strBuffer.append(" order by ").append(field1).append(" asc ");

		} else {

			// Otherwise nodeId is a real code. Suppose it is 01 and the lengths come out as 4 and
			// 6. The query returns length-4 codes whose first two characters equal the bound 01,
			// each with its count of length-6 codes that share its first four characters.
			int subNodeLength = StringHelp.getSubNodeLength(codeRuleArray,
					nodeId);
			int nextSubNodeLength = StringHelp.getNextSubNodeLength(
					codeRuleArray, subNodeLength);
			int nodeLength = nodeId.length();

			strBuffer.append(" select ").append(field1);
			strBuffer.append(" , ").append(field2);
			strBuffer.append(" ,(select count(*) from ").append(tableName);
			strBuffer.append(" where " + funclength + "(").append(field1)
					.append(")=");
			strBuffer.append(nextSubNodeLength).append(" and ");
			strBuffer.append(field1)
					.append(" like  " + funcSubstr + "(bs.")
					.append(field1).append(",1,").append(subNodeLength).append(
							") " + concatStr + "'%' ) as children ");

			strBuffer.append(" from ").append(tableName);
			strBuffer.append(" bs where " + funcSubstr + "(").append(field1)
					.append(",1,").append(nodeLength).append(")=?");

			strBuffer.append("and " + funclength + "(").append(field1).append(
					")=");
			strBuffer.append(subNodeLength);
			strBuffer.append(" order by ").append(field1).append(" asc ");

		}
		return strBuffer.toString();
	}

	/**
	 * 生成树节点脚本(全部树 or 下一级树)
	 * 
	 * @param parentId
	 * @param NodeIdStr
	 * @param NodeNameStr
	 * @param tableName
	 * @param moduleName
	 * @param url
	 * @param target
	 * @param list
	 * @return
	 */
	public static final String generateModelTreeScripts(String parentId,
			String NodeIdStr, String NodeNameStr, String tableName,
			String moduleName, String url, String target, List list) {
		StringBuffer treeScript = new StringBuffer();

		String icon = "";
		boolean isAllNode = false;

		if (parentId.equals("1")) {
			isAllNode = false;
		}

		// 取得编码规则
		int[] codeRuleArray = SystemConstats.FUNCMODEL_CODERULE;

		// The script reads tree from self.parent, so the returned markup must load in a frame
		// whose parent page defines tree.
		treeScript.append("<script language=\"javascript\">\n");
		treeScript.append("var tree=self.parent.tree;\n");
		// Chooses where new nodes attach. "1" adds a node labelled moduleName with id n0 under the
		// root, and "0" uses the root itself. Any other id must name a node 'n'+id already added
		// by an earlier script.
		if (parentId.equals("1")) {
			treeScript.append("var root1=tree.root;\n");
			treeScript.append("var toNode=tree.add(root1,'last','").append(
					moduleName).append("','n0','rootpic');\n");
		} else if (parentId.equals("0")) {
			treeScript.append("var toNode=tree.root;\n");
		} else {
			treeScript.append(
					"var toNode=tree.nodes['n").append(StringEscapeUtils.escapeJavaScript(parentId)).append(
					"'];\n");
		}

		for (Iterator it = list.iterator(); it.hasNext();) {
			icon = "";

			CustomModelRow customFuncModel = (CustomModelRow) it.next();
			String id = customFuncModel.getFuncId();
			String name = customFuncModel.getFuncName();
			// The count text goes through Integer.parseInt, so a non-numeric value throws
			// NumberFormatException and aborts the whole script.
			int childrenNum = 0;

			// 获取该节点的下级节点数
			childrenNum = Integer.parseInt(customFuncModel.getChildrenNum());

			// 根据下级节点数设置节点样式
			if (childrenNum == 0) {
				icon = "file";
			} else {
				icon = "folder";
			}

			if (isAllNode) {
				// 获取节点父级ID
				String fatherCode = StringHelp.getFatherCode(codeRuleArray, id);

				treeScript
						.append("var toNode=tree.nodes['n")
						.append(fatherCode).append("'];\n");
				treeScript.append("if(toNode!=undefined){\n");
			}

			// Id and name are escaped for a JavaScript string, while url and target are inserted
			// as given. The label is the id directly followed by the name. The link is url + "=" +
			// id, so edit.do?id gives edit.do?id=0101.
			String jsId = StringEscapeUtils.escapeJavaScript(id);
			treeScript.append(
					"var nNode=tree.addHref(toNode,'last','").append(jsId).append(
					StringEscapeUtils.escapeJavaScript(name)).append("','").append("n").append(jsId).append("','")
					.append(icon).append("','").append(url).append("=").append(
							jsId).append("','").append(target).append("');\n");

			// The emitted check removes the parent's first child when its text is 'loading...',
			// clearing the placeholder an earlier script put there once a real child arrives.
			if (!isAllNode) {
				// 加载树的下级节点
				treeScript
						.append("if(nNode.parent.first.label.innerText=='loading...')nNode.parent.first.remove();\n");
				if (childrenNum != 0) {
					// A node with children gets a 'loading...' placeholder and is collapsed, so it
					// shows as expandable before its children are added.
					treeScript.append(
							"nNode.add('loading...');nNode.expand(false);\n");
				}
			}

			if (isAllNode) {
				treeScript.append("}\n");
			}
		}

		if (isAllNode) {
			treeScript.append("tree.expandAll(false);\n");
			treeScript.append("tree.expandToTier(2);\n");
		}

		treeScript.append("</script>");

		return treeScript.toString();
	}

}
