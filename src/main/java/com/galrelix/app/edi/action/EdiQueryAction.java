/*
 * Serves two paged searches, one over sent EDI documents (DocTransfer) and one over
 * acknowledgements (DocAck), and writes the result straight to the response while returning null
 * so no forward follows. Each handler reads an optional JSON parameter, copies its first element
 * onto a transfer object, and turns every non-blank filter into a condition plus a bind value,
 * kept in the same order. The clause always starts with "1=1" and ends with a descending order. It
 * goes with the value array into a PageHelpBean of 12 rows per page, which EdiManager fills. The
 * body is an object with unquoted keys holding the rows and paging totals.
 */
package com.galrelix.app.edi.action;

import com.galrelix.app.edi.client.service.EdiManager;
import com.galrelix.app.edi.to.DocAck;
import com.galrelix.app.edi.to.DocTransfer;
import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.support.PageHelpBean;
import com.galrelix.logistics.common.util.StringHelp;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.ezmorph.bean.MorphDynaBean;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 收发对账页面查询action
 * 
 *
 */
public class EdiQueryAction extends BaseDispatchAction {
	/**
	 * Set through setEdiManager; both query handlers call it.
	 */
	private EdiManager ediManager;

	public ActionForward doDefault(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// The default dispatch writes nothing and returns null, so no page is forwarded to.
		return null;
	}

	/**
	 * 收发对账查询
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public ActionForward doGetEdiDocTransferList(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception {

		// Missing currentPage means page 1, and a non-numeric value throws NumberFormatException.
		int currentPage = request.getParameter("currentPage") == null ? 1 : new Integer(request.getParameter("currentPage")).intValue();

		PageHelpBean page = new PageHelpBean();
		page.setRecordsPerPage(12);
		page.setCurrentPage(currentPage);
		page.setNeedCacheQueryPage(false);

		StringBuffer bufferStr = new StringBuffer();
		// "1=1" lets every filter be appended as " and ..." whether or not an earlier condition
		// exists.
		bufferStr.append("1=1") ;
		List pramereList = new ArrayList();

		// Filters apply only when ediQueryForm, after StringHelp.trimNull, is not the empty
		// string. Otherwise all transfers are listed.
		if (!"".equals(StringHelp.trimNull(request
				.getParameter("ediQueryForm")))) {
			JSONObject jsonObject = new JSONObject();
			// The raw text is stored under a key and read back with getJSONArray, so the parameter
			// is expected to hold JSON array text such as
			// [{"senderCode":"AB","messageType":"ALL"}].
			jsonObject.put("JSonParser", request.getParameter("ediQueryForm"));

			@SuppressWarnings("rawtypes")
			List list = JSONArray.toList(jsonObject.getJSONArray("JSonParser"));
			
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			
			// Only the first element is used, and an empty array makes get(0) throw
			// IndexOutOfBoundsException.
			MorphDynaBean morphDynaBean = (MorphDynaBean) list.get(0);

			DocTransfer docTransfer = new DocTransfer();
			// Copies like-named properties from the parsed bean onto DocTransfer, so sendTime
			// arrives as a value the date format below can handle.
			super.getBeanUtilsBean().copyProperties(docTransfer, morphDynaBean);

			if (!"".equals(StringHelp.trimNull(docTransfer.getSenderCode()))) {
				bufferStr.append(" and ").append("{senderCode}").append(" like ").append("?").append("");
				// Substring match: sender code "AB" binds as "%AB%" against "and {senderCode} like
				// ?".
				pramereList.add(new StringBuilder( "%").append(docTransfer.getSenderCode()).append("%").toString());
			}			
			// "ALL" means no message-type filter.
			if (!"".equals(StringHelp.trimNull(docTransfer.getMessageType()))&& !"ALL".equals(docTransfer.getMessageType())) {
				bufferStr.append(" and ").append("{messageType}").append(" like ").append("?").append("");
				pramereList.add(new StringBuilder( "%").append(docTransfer.getMessageType()).append("%").toString());
			}						
			// Compares the zero-padded yyyy-mm-dd text of sendTime with the formatted input. That
			// text sorts like the dates themselves, so "<=" keeps transfers sent on or before the
			// chosen day.
			if(!"".equals(docTransfer.getSendTime())&& docTransfer.getSendTime()!=null){
				bufferStr.append(" and ").append("to_char({sendTime},'yyyy-mm-dd')").append(" <= ").append("?").append("");
				pramereList.add(dateFormat.format(docTransfer.getSendTime()));
			}
			if(!"".equals(StringHelp.trimNull(docTransfer.getSendStatus()))&& !"ALL".equals(docTransfer.getSendStatus())){
				bufferStr.append(" and ").append("{sendStatus}").append(" like ").append("?").append("");
				pramereList.add(new StringBuilder( "%").append(docTransfer.getSendStatus()).append("%").toString());
			}			
			// Unlike the other choices, sgnType has no "ALL" exception, so any non-blank value
			// filters.
			if(!"".equals(StringHelp.trimNull(docTransfer.getSgnType()))){
				bufferStr.append(" and ").append("{sgnType}").append(" like ").append("?").append("");
				pramereList.add(new StringBuilder( "%").append(docTransfer.getSgnType()).append("%").toString());
			}
		}
		// Newest first by fileTransId. The braced field names are passed on as written for the
		// paging query to resolve.
		bufferStr.append(" order by {fileTransId} desc");
		page.setQueryString((bufferStr.toString()));

		Object[] obj = null;
		// With no filters obj stays null, so setValues receives null rather than an empty array.
		if (pramereList.size() > 0) {
			obj = new Object[pramereList.size()];
		}
		// Values are copied in list order, which matches the order of the "?" marks in the clause.
		for (int i = 0; i < pramereList.size(); i++) {
			obj[i] =  pramereList.get(i);
		}

		page.setValues(obj);
		// page is replaced by the bean the manager returns, which supplies the content and totals
		// below.
		page = ediManager.getPageDocTransferList(page);
		
		response.setContentType("text/xml;charset=utf-8");
		JSONArray jsonArray = JSONArray.fromObject(page.getContent());
		// Prints the full result array to standard output on every request.
		System.out.println(jsonArray);
		try {
			// The output looks like
			// {List:[...],recordsPerPage:12,currentPage:1,totalPage:3,totalRecords:30}. An
			// IOException is only printed and the method still returns null.
			response.getWriter().print("{List:"+jsonArray+",recordsPerPage:"+page.getRecordsPerPage()+",currentPage:"+page.getCurrentPage()+",totalPage:"+page.getTotalPage()+",totalRecords:"+page.getTotalRecords()+"}");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * 回执对账查询
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public ActionForward doGetEdiDocAckgPageList(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception {

		int currentPage = request.getParameter("currentPage") == null ? 1 : new Integer(request.getParameter("currentPage")).intValue();

		PageHelpBean page = new PageHelpBean();
		page.setRecordsPerPage(12);
		page.setCurrentPage(currentPage);
		page.setNeedCacheQueryPage(false);

		StringBuffer bufferStr = new StringBuffer();
		bufferStr.append("1=1");
		List pramereList = new ArrayList();

		// Same steps as the transfer search, driven by ediAckForm and DocAck fields.
		if (!"".equals(StringHelp.trimNull(request.getParameter("ediAckForm")))) {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("JSonParser", request.getParameter("ediAckForm"));

			@SuppressWarnings("rawtypes")
			List list = JSONArray.toList(jsonObject.getJSONArray("JSonParser"));
			
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			
			// An empty array here also throws IndexOutOfBoundsException.
			MorphDynaBean morphDynaBean = (MorphDynaBean) list.get(0);

			DocAck docAck = new DocAck();
			super.getBeanUtilsBean().copyProperties(docAck, morphDynaBean);
			
			if(!"".equals(StringHelp.trimNull(docAck.getReceiverCode()))){
				bufferStr.append(" and ").append("{receiverCode}").append(" like ").append("?").append("");
				pramereList.add(new StringBuilder( "%").append(docAck.getReceiverCode()).append("%").toString());
			}	
			// "ALL" for status or document type means no filter on that field.
			if (!"".equals(StringHelp.trimNull(docAck.getAckStatus()))&& !"ALL".equals(docAck.getAckStatus())) {
				bufferStr.append(" and ").append("{ackStatus}").append(" like ").append("?").append("");
				pramereList.add(new StringBuilder( "%").append(docAck.getAckStatus()).append("%").toString());
			}
			if(!"".equals(StringHelp.trimNull(docAck.getAckDocType()))&& !"ALL".equals(docAck.getAckDocType())){
				bufferStr.append(" and ").append("{ackDocType}").append(" like ")
				.append("?").append("");
				pramereList.add(new StringBuilder( "%").append(docAck.getAckDocType()).append("%").toString());
			}
			// Keeps acknowledgements dated on or before the chosen day, using the same yyyy-mm-dd
			// text comparison.
			if(!"".equals(docAck.getAckDate())&& docAck.getAckDate()!=null){
				bufferStr.append(" and ").append("to_char({ackDate},'yyyy-mm-dd')").append(" <= ").append("?").append("");
				pramereList.add(dateFormat.format(docAck.getAckDate()));
			}
		}
		// Newest acknowledgements first by ackSeq.
		bufferStr.append(" order by {ackSeq} desc");
		page.setQueryString((bufferStr.toString()));

		Object[] obj = null;
		if (pramereList.size() > 0) {
			obj = new Object[pramereList.size()];
		}
		for (int i = 0; i < pramereList.size(); i++) {
			obj[i] =  pramereList.get(i);
		}

		page.setValues(obj);
		// Filled by getDocAckgPageList and reused for the totals in the response.
		page = ediManager.getDocAckgPageList(page);
		
		response.setContentType("text/xml;charset=utf-8");
		JSONArray jsonArray = JSONArray.fromObject(page.getContent());
		System.out.println(jsonArray);
		try {
			// Same response shape as the transfer search, built from the acknowledgement rows.
			response.getWriter().print("{List:"+jsonArray+",recordsPerPage:"+page.getRecordsPerPage()+",currentPage:"+page.getCurrentPage()+",totalPage:"+page.getTotalPage()+",totalRecords:"+page.getTotalRecords()+"}");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	public EdiManager getEdiManager() {
		return ediManager;
	}

	/**
	 * Injection point for the manager both searches depend on.
	 */
	public void setEdiManager(EdiManager ediManager) {
		this.ediManager = ediManager;
	}

}
