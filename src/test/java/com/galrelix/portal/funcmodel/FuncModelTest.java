/*
 * Drives the function-model screens over HTTP as the super user and checks both the returned text
 * and the PORTAL tables through jdbc. Rows are seeded straight into the tables with model, and
 * expected totals are read from the database at assertion time, so the counts hold whatever rows
 * other tests have added. The tree loader takes a parent id and returns script with one addHref
 * call per child. The add form proposes the next child code, and add, edit and delete are checked
 * against the stored columns and the grant to role 8. The last test repeats the actions as a user
 * holding role 430 and expects each to be refused.
 */
package com.galrelix.portal.funcmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.galrelix.WebTestCase;
import com.galrelix.portal.funcmodel.service.ModelTreeHelp;
import com.galrelix.portal.to.FuncModel;

/** The function-model tree, list, add (auto code, grant to role 8), edit and delete. */
public class FuncModelTest extends WebTestCase {

	@BeforeClass
	public static void rows() {
		// Parent 091 gives addFunctionModel a known empty branch whose first proposed child is
		// 09101; at three characters it is also a top-level node in browseTheTree's count.
		model("091", null, "Add parent");
		// FMUSER3 is linked to role 430 below and logs in during the last test, where the
		// function-model actions must refuse it.
		jdbc.update("insert into PORTAL.T_BASE_USER (USER_ID, USER_CODE, USER_NAME, USER_PWD, USER_LOGIN_TYPE, IS_USE, IS_MODIFY_PWD, COMPANY_ID)"
				+ " values (9461, 'FMUSER3', 'Company user', 'F35364BC808B079853DE5A1E343E7159', '3', '1', '1', 'GALRELIX')");
		jdbc.update("insert into PORTAL.T_USER_ROLE (USER_ID, ROLE_ID) values (9461, 430)");
	}

	@Before
	public void login() throws Exception {
		loginSuper();
	}

	/**
	 * Inserts a model row with FUNC_CODE "/t/" plus the id, an empty URL and use type '01234';
	 * parent may be null for a top-level row.
	 */
	private static void model(String id, String parent, String name) {
		jdbc.update("insert into PORTAL.T_BASE_FUNCMODEL (FUNC_ID, UP_FUNC_ID, FUNC_CODE, FUNC_NAME, FUNC_SYS_TYPE, FUNC_ISMENU, FUNC_ISLAST, FUNC_URL, FUNC_USE_TYPE)"
				+ " values (?, ?, ?, ?, '001', '1', '1', '', '01234')", id, parent, "/t/" + id, name);
	}

	/**
	 * Runs a count query with bind arguments and unboxes the Integer result.
	 */
	private static int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	@Test
	public void browseTheTree() throws Exception {
		// Id 0 asks for the top level; the reply attaches nodes to tree.root, each label being the
		// id followed by the name and each node name being "n" plus the id.
		String tree = get("/portal/loadFuncModelTreeAction.do?id=0");
		assertTrue(tree, tree.contains("var toNode=tree.root;") && tree.contains("tree.addHref(toNode,'last','001Portal administration','n001','folder',"
				+ "'/portal/funcmodel/initAddFuncModelAction.do?funcId=001','content_main');"));
		// Splitting on "addHref" gives one more piece than there are calls, so minus one is the
		// call count; it must equal the number of three-character ids, e.g. 001, 091 and any other
		// seeded top-level rows.
		assertEquals(count("select count(*) from PORTAL.T_BASE_FUNCMODEL where length(FUNC_ID)=3"), tree.split("addHref").length - 1);
		// A five-character id is a child of the three-character prefix it begins with, so branch
		// 001 lists the 001xx rows under tree.nodes['n001'], with leaves marked 'file'.
		tree = get("/portal/loadFuncModelTreeAction.do?id=001");
		assertTrue(tree, tree.contains("var toNode=tree.nodes['n001'];") && tree.contains("'n00101','file'"));
		assertEquals(count("select count(*) from PORTAL.T_BASE_FUNCMODEL where FUNC_ID like '001%' and length(FUNC_ID)=5"), tree.split("addHref").length - 1);
	}

	@Test
	public void namesWithQuotesInTheTree() throws Exception {
		model("097", null, "Parent");
		model("09701", "097", "O'Brien's \"menu\"");
		String tree = get("/portal/loadFuncModelTreeAction.do?id=097");
		// In the Java literal \\' is the two characters \' and \\\" is \", so both quote kinds in
		// the name must reach the script backslash-escaped inside the single-quoted argument.
		assertTrue(tree, tree.contains("tree.addHref(toNode,'last','09701O\\'Brien\\'s \\\"menu\\\"','n09701','file',"));
	}

	@Test
	public void namesWithQuotesInTheMenuScript() throws Exception {
		FuncModel parent = new FuncModel();
		parent.setFuncId("001");
		FuncModel model = new FuncModel();
		model.setFuncId("00101");
		model.setFuncmodel(parent);
		model.setFuncName("O'Brien's \"menu\"");
		model.setFuncUrl("/t/find.do?name=O'Brien");
		List list = Arrays.asList(model);
		// Every method call on this proxy returns "/portal", so any String the helper reads from
		// the request is the prefix used below; calling a request method with a non-String return
		// type would throw a ClassCastException.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "/portal";
					}
				});
		// Expected arguments: the escaped name, then a URL built as "/portal" plus FUNC_URL plus
		// "&funcId=" and the id, with slashes written as \/ and the apostrophe as \'.
		String shown = ",'O\\'Brien\\'s \\\"menu\\\"','\\/portal\\/t\\/find.do?name=O\\'Brien&funcId=00101','',";
		String script = ModelTreeHelp.getFuncMenuScripts("001", request, list);
		// Ids go into d.add unquoted, the child first and then the parent id passed as the first
		// argument.
		assertTrue(script, script.contains("d.add(00101,001" + shown));
		// The overload with the extra "1" argument must produce the same fragment for this row.
		script = ModelTreeHelp.getFuncMenuScripts("001", request, list, "1");
		assertTrue(script, script.contains("d.add(00101,001" + shown));
	}

	@Test
	public void functionIdWithApostrophe() throws Exception {
		// The id itself holds an apostrophe, so it passes through insert, grant, form, tree script
		// and delete, and each step must keep it intact.
		assertTrue(post("/portal/addFuncModelAction.do", "funcId", "095'1", "funcSysType", "001", "funcName", "Quoted id")
				.contains("Function model Quoted id added.=>Function model Quoted id granted to the super role."));
		assertEquals(1, count("select count(*) from PORTAL.T_ROLE_FUNCMODEL where ROLE_ID=8 and FUNC_ID=?", "095'1"));
		// %27 is the URL-encoded apostrophe; the proposed first child code is the parent id with
		// "01" appended.
		assertTrue(get("/portal/funcmodel/initAddFuncModelAction.do?funcId=095%271").contains("name=\"funcId\" value=\"095'101\""));
		model("095'101", "095'1", "Child");
		String tree = get("/portal/loadFuncModelTreeAction.do?id=095%271");
		assertTrue(tree, tree.contains("var toNode=tree.nodes['n095\\'1'];") && tree.contains("'095\\'101Child','n095\\'101','file'"));
		// Deleting this model is checked to remove both its row and its grant to role 8.
		assertTrue(get("/portal/removeFuncModelAction.do?funcId=095%271").contains("Function model Quoted id, deleted."));
		assertEquals(0, count("select count(*) from PORTAL.T_BASE_FUNCMODEL where FUNC_ID=?", "095'1"));
		assertEquals(0, count("select count(*) from PORTAL.T_ROLE_FUNCMODEL where FUNC_ID=?", "095'1"));
	}

	@Test
	public void listFunctionModels() throws Exception {
		String page = get("/portal/initFuncModelListAction.do");
		// The page header reports the table's full row count, read here after any rows other tests
		// inserted.
		assertTrue(page, page.contains("(" + count("select count(*) from PORTAL.T_BASE_FUNCMODEL") + " function models)"));
		assertTrue(page, page.contains("<td>001</td>") && page.contains("<td>Portal administration</td>") && page.contains("funcModelId=00101"));
	}

	@Test
	public void addFunctionModel() throws Exception {
		// For the empty parent 091 the form proposes 09101 and carries the system type 001.
		String page = get("/portal/funcmodel/initAddFuncModelAction.do?funcId=091");
		assertTrue(page, page.contains("name=\"funcId\" value=\"09101\"") && page.contains("name=\"funcSysType\" value=\"001\""));
		String[] form = { "funcId", "09101", "parentModel", "091", "funcSysType", "001", "funcCode", "/t/add", "funcName", "Added model",
				"funcIsmenu", "on", "funcUseType0", "1", "funcUseType2", "1" };
		String answer = post("/portal/addFuncModelAction.do", form);
		assertTrue(answer, answer.contains("Function model Added model added.=>Function model Added model granted to the super role."));
		// The checked use-type boxes 0 and 2 are stored as FUNC_USE_TYPE '02'; funcIsmenu "on"
		// becomes '1', and with funcIslast absent FUNC_ISLAST becomes '0'.
		assertEquals(1, count("select count(*) from PORTAL.T_BASE_FUNCMODEL where FUNC_ID='09101' and UP_FUNC_ID='091'"
				+ " and FUNC_ISMENU='1' and FUNC_ISLAST='0' and FUNC_USE_TYPE='02'"));
		assertEquals(1, count("select count(*) from PORTAL.T_ROLE_FUNCMODEL where ROLE_ID=8 and FUNC_ID='09101'"));
		// With 09101 now stored, the next proposal moves on to 09102.
		assertTrue(get("/portal/funcmodel/initAddFuncModelAction.do?funcId=091").contains("name=\"funcId\" value=\"09102\""));
		// Posting the same form again must answer with the already-exists message instead of
		// storing a second 09101.
		answer = post("/portal/addFuncModelAction.do", form);
		assertTrue(answer, answer.contains(message("portal.funcmodel.add.is.exist", "Added model")));
	}

	@Test
	public void editFunctionModel() throws Exception {
		model("09201", null, "Edited model");
		String page = get("/portal/initEditFuncModelAction.do?funcModelId=09201");
		// A row seeded with use type '01234' shows the funcUseType34 box checked.
		assertTrue(page, page.contains("name=\"funcName\" value=\"Edited model\"") && page.contains("name=\"funcUseType34\" value=\"1\" checked"));
		model("09202", null, "O'Brien's \"menu\"");
		page = get("/portal/initEditFuncModelAction.do?funcModelId=09202");
		// In the edit form the name is HTML-escaped, the apostrophe as &#039; and the double quote
		// as &#034;.
		assertTrue(page, page.contains("name=\"funcName\" value=\"O&#039;Brien&#039;s &#034;menu&#034;\""));
		String answer = post("/portal/updateFuncModelAction.do", "funcId", "09201", "funcSysType", "001", "funcCode", "/t/edit",
				"funcName", "Edited model 2", "funcIslast", "on", "funcUseType1", "1");
		assertTrue(answer, answer.contains("Function model Edited model 2 saved."));
		// Unsent funcIsmenu is saved as '0', funcIslast "on" as '1', and the single checked box
		// funcUseType1 as use type '1'.
		assertEquals(1, count("select count(*) from PORTAL.T_BASE_FUNCMODEL where FUNC_ID='09201' and FUNC_NAME='Edited model 2'"
				+ " and FUNC_CODE='/t/edit' and FUNC_ISMENU='0' and FUNC_ISLAST='1' and FUNC_USE_TYPE='1'"));
	}

	@Test
	public void deleteFunctionModels() throws Exception {
		model("09301", null, "Tree deleted");
		model("09302", null, "List deleted");
		// This grant row lets the delete below show that a model's grants go with it.
		jdbc.update("insert into PORTAL.T_ROLE_FUNCMODEL (ROLE_ID, FUNC_ID) values (8, '09301')");
		assertTrue(get("/portal/removeFuncModelAction.do?funcId=09301").contains("Function model Tree deleted, deleted."));
		assertEquals(0, count("select count(*) from PORTAL.T_BASE_FUNCMODEL where FUNC_ID='09301'"));
		assertEquals(0, count("select count(*) from PORTAL.T_ROLE_FUNCMODEL where FUNC_ID='09301'"));
		// The list's checkbox value joins the id and the name with &; the delete answers with the
		// list page.
		assertTrue(post("/portal/removeFuncModelAction.do", "chkButton", "09302&List deleted").contains("<h1>Function models</h1>"));
		assertEquals(0, count("select count(*) from PORTAL.T_BASE_FUNCMODEL where FUNC_ID='09302'"));
	}

	@Test
	public void onlyEportAdministratorsManageFunctionModels() throws Exception {
		// FMUSER3, holding role 430, can log in, but each function-model page and post below must
		// answer with the no-right text.
		assertTrue(login("FMUSER3", "super123").contains("Welcome"));
		String noRight = "You have no right to do this";
		assertTrue(get("/portal/initFuncModelListAction.do").contains(noRight));
		assertTrue(get("/portal/funcmodel/initAddFuncModelAction.do?funcId=091").contains(noRight));
		assertTrue(post("/portal/addFuncModelAction.do", "funcId", "09199", "parentModel", "091", "funcName", "x").contains(noRight));
		assertTrue(get("/portal/initEditFuncModelAction.do?funcModelId=001").contains(noRight));
		assertTrue(post("/portal/updateFuncModelAction.do", "funcId", "001", "funcName", "x").contains(noRight));
		assertTrue(get("/portal/removeFuncModelAction.do?funcId=001").contains(noRight));
		// Beyond the messages, the tables confirm nothing was added or renamed.
		assertEquals(0, count("select count(*) from PORTAL.T_BASE_FUNCMODEL where FUNC_ID='09199'"));
		assertEquals("Portal administration", rows("select FUNC_NAME from PORTAL.T_BASE_FUNCMODEL where FUNC_ID='001'").get(0).get("FUNC_NAME"));
	}
}
