/*
 * Serves three local file areas (a general one, an arrival-report one and a manifest one), each
 * described by its own injected FileMangerBean, to a Struts front end. The listing methods resolve
 * the area's base directory, create it if absent, map the "node" parameter and write the result of
 * FileHelp as a JSON array straight into the response. The download methods stream one requested
 * file from inside an area to a logged-in session user. The two upload methods push every writable
 * file in an upload folder over FTP, then move each sent file into a time-named backup subfolder,
 * using createNewFileName to avoid name clashes. Every action returns null, so Struts never
 * forwards and the response body is whatever was written directly.
 */
package com.galrelix.portal.action;

import com.galrelix.logistics.common.action.BaseDispatchAction;
import com.galrelix.logistics.common.support.CommonDataSupport;
import com.galrelix.logistics.common.util.FileProcessUtil;
import com.galrelix.logistics.common.util.FptHelp;
import com.galrelix.logistics.common.util.StringHelp;
import com.galrelix.portal.common.FileHelp;
import com.galrelix.portal.common.FileMangerBean;
import com.galrelix.portal.company.service.CompanyManager;
import com.galrelix.portal.to.ProtRef;
import com.galrelix.portal.to.User;
import com.galrelix.portal.user.service.UserManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.springframework.context.ApplicationContext;

import sun.net.ftp.FtpClient;

/**
 * 运抵报告文件配置
 * 
 */
public class FileConfigAction extends BaseDispatchAction {
	
	/**
	 * General file area; besides its own base, upload and download folders, it also supplies the
	 * FTP host, port, remote folder and the isLocalbool backup switch used by arrival-report
	 * uploads.
	 */
	private FileMangerBean fileMangerBean=null;
	private FileMangerBean arrivalFileMangerBean=null;	 	  //运抵报告文件
	private FileMangerBean manifestFileManageBean=null;       //舱单互认文件
	/**
	 * Used only by upLoadFiles, to look up the per-port FTP account for a portId#areaId folder.
	 */
	private CompanyManager companyManager=null;               //数据库操作方法
	
	public FileMangerBean getArrivalFileMangerBean() {
		return arrivalFileMangerBean;
	}
	public void setArrivalFileMangerBean(FileMangerBean arrivalFileMangerBean) {
		this.arrivalFileMangerBean = arrivalFileMangerBean;
	}
	public FileMangerBean getManifestFileManageBean() {
		return manifestFileManageBean;
	}
	public void setManifestFileManageBean(FileMangerBean manifestFileManageBean) {
		this.manifestFileManageBean = manifestFileManageBean;
	}
	public CompanyManager getCompanyManager() {
		return companyManager;
	}
	public void setCompanyManager(CompanyManager companyManager) {
		this.companyManager = companyManager;
	}
	/**
	 * Default dispatch target; it writes nothing and returns null, so a request without a
	 * recognised method gets an empty response.
	 */
	public ActionForward doDefault(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return null;
	}
	/**
	 * 获得根目录下的目录列表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public ActionForward getDirectoriesList(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception,FileNotFoundException, IOException {
		// Lists entries of the general area's base directory; this and the other "Directories"
		// variants pass true to FileHelp, while the file-listing variants pass false.
		String rootPath = getFileMangerBean().getLocalBaseDir();
		ApplicationContext ctx = (ApplicationContext)CommonDataSupport.getObject(CommonDataSupport.WEB_APPLICATION_CONTEXT_NAME);
		UserManager mgr = (UserManager) ctx.getBean("portal.userManager");
		log.info("getDirectoriesList>>>rootPath="+rootPath);
		File root = new File(rootPath);
		// Creating the base directory up front means FileHelp is always handed an existing folder,
		// even on a fresh install.
		if(!root.exists()){
			root.mkdirs();
		}
		root = null;
		response.setContentType("text/xml;charset=utf-8");
		// A node of "*" is mapped to the empty string; any other value is passed to FileHelp as
		// given, after trimNull.
		String node = StringHelp.trimNull(request.getParameter("node"),"").equals("*") ? "" : StringHelp.trimNull(request.getParameter("node"),"");
		log.info("getDirectoriesList>>>rootPath="+rootPath+",node="+node);
		List nodesList = FileHelp.getDirectoryOrFileList(rootPath,node,true);
		// JSONArray.fromObject serialises the list, and it is printed straight to the writer; an
		// IOException there is only printed, and the method still returns null.
		JSONArray jsonArray = JSONArray.fromObject(nodesList);
		System.out.println(jsonArray);
		try {
			response.getWriter().print(jsonArray);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	public ActionForward getArrivalDirectoriesList(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception,FileNotFoundException, IOException {
		// Same listing as getDirectoriesList, but rooted at the arrival-report area's base
		// directory.
		String rooPath = getArrivalFileMangerBean().getLocalBaseDir();
		System.out.println("getArrivalDirectoriesList>>>rooPath="+rooPath);
		File root = new File(rooPath);
		if(!root.exists()){
			root.mkdirs();
		}
		root = null;
		response.setContentType("text/xml;charset=utf-8");
		String node = StringHelp.trimNull(request.getParameter("node"),"").equals("*") ? "" : StringHelp.trimNull(request.getParameter("node"),"");
		log.info("getArrivalDirectoriesList>>>rootPath="+rooPath+",node="+node);
		List nodesList = FileHelp.getDirectoryOrFileList(rooPath,node,true);
		JSONArray jsonArray = JSONArray.fromObject(nodesList);
		System.out.println(jsonArray);
		try {
			response.getWriter().print(jsonArray);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
		
	}
	/**
	 * 列出指定文件夹下的文件
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public ActionForward getFileList(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception,FileNotFoundException, IOException {
		String rootPath = getFileMangerBean().getLocalBaseDir();
		File root = new File(rootPath);
		if(!root.exists()){
			root.mkdirs();
		}
		root = null;
		response.setContentType("text/xml;charset=utf-8");
		String node = StringHelp.trimNull(request.getParameter("node"),"").equals("*") ? "" : StringHelp.trimNull(request.getParameter("node"),"");
		log.info("getFileList>>>rootPath="+rootPath+",node="+node);
		List nodesList = FileHelp.getDirectoryOrFileList(rootPath,node,false);
		JSONArray jsonArray = JSONArray.fromObject(nodesList);
		System.out.println(jsonArray);
		try {
			response.getWriter().print(jsonArray);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	public ActionForward getArrivalFileList(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception,FileNotFoundException, IOException {
		// Arrival-report counterpart of getFileList: same base directory as
		// getArrivalDirectoriesList, but with the false flag.
		String rootPath = getArrivalFileMangerBean().getLocalBaseDir();
		File root = new File(rootPath);
		if(!root.exists()){
			root.mkdirs();
		}
		root = null;
		response.setContentType("text/xml;charset=utf-8");
		String node = StringHelp.trimNull(request.getParameter("node"),"").equals("*") ? "" : StringHelp.trimNull(request.getParameter("node"),"");
		log.info("rootPath="+rootPath+",node="+node);
		List nodesList = FileHelp.getDirectoryOrFileList(rootPath,node,false);
		JSONArray jsonArray = JSONArray.fromObject(nodesList);
		System.out.println(jsonArray);
		try {
			response.getWriter().print(jsonArray);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 获得舱单互认下的文件夹
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public ActionForward getMamifestDirectoriesList(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception,FileNotFoundException, IOException {
		String rootPath = getManifestFileManageBean().getLocalBaseDir();
		// The manifest base directory is passed through trimNull before use, unlike the general
		// and arrival variants.
		rootPath = StringHelp.trimNull(rootPath);
		System.out.println(rootPath);
		File root = new File(rootPath);
		if(!root.exists()){
			root.mkdirs();
		}
		root = null;
		response.setContentType("text/xml;charset=utf-8");
		String node = StringHelp.trimNull(request.getParameter("node"),"").equals("*") ? "" : StringHelp.trimNull(request.getParameter("node"),"");
		log.info("rootPath="+rootPath+",node="+node);
		List nodesList = FileHelp.getDirectoryOrFileList(rootPath,node,true);
		JSONArray jsonArray = JSONArray.fromObject(nodesList);
		System.out.println(jsonArray);
		try {
			response.getWriter().print(jsonArray);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public ActionForward getFileOnly(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception,FileNotFoundException, IOException {
		// Roots the listing at the upload subfolder rather than the base; for example base "/data"
		// and upload dir "in" give "/data/in".
		String rootPath = getFileMangerBean().getLocalBaseDir()+File.separator+getFileMangerBean().getLocalUploadDir();
		File root = new File(rootPath);
		System.out.println("rootPathrootPath::::::"+rootPath);
		if(!root.exists()){
			root.mkdirs();
		}
		root = null;
		response.setContentType("text/xml;charset=utf-8");
		String node = StringHelp.trimNull(request.getParameter("node"),"").equals("*") ? "" : StringHelp.trimNull(request.getParameter("node"),"");
		log.info("rootPath="+rootPath+",node="+node);
		List nodesList = FileHelp.getDirectoryOrFileList(rootPath,node,false);
		JSONArray jsonArray = JSONArray.fromObject(nodesList);
		System.out.println(jsonArray);
		try {
			response.getWriter().print(jsonArray);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public ActionForward getManifestFileList(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception,FileNotFoundException, IOException {
		// Manifest counterpart of getFileList, using the trimmed manifest base directory and the
		// false flag.
		String rootPath = StringHelp.trimNull(getManifestFileManageBean().getLocalBaseDir());
		File root = new File(rootPath);
		if(!root.exists()){
			root.mkdirs();
		}
		root = null;
		response.setContentType("text/xml;charset=utf-8");
		String node = StringHelp.trimNull(request.getParameter("node"),"").equals("*") ? "" : StringHelp.trimNull(request.getParameter("node"),"");
		log.info("rootPath="+rootPath+",node="+node);
		List nodesList = FileHelp.getDirectoryOrFileList(rootPath,node,false);
		JSONArray jsonArray = JSONArray.fromObject(nodesList);
		System.out.println(jsonArray);
		try {
			response.getWriter().print(jsonArray);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 运抵报告文件下载
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward downArrivalLoadFileFromIn(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception{
		// Does nothing unless a fileName parameter is present and the session holds a SYSTEM_USER;
		// in every other case the response body stays empty.
		response.setContentType("text;charset=utf-8");
		if(request.getParameter("fileName")!=null){
			User u =(User)request.getSession().getAttribute("SYSTEM_USER");
			// Downloads are resolved against the arrival upload subfolder, not the arrival base
			// directory.
			String rootPath=getArrivalFileMangerBean().getLocalBaseDir()+File.separator+getArrivalFileMangerBean().getLocalUploadDir();
			System.out.println("rootPath:::"+rootPath);
			if(u!=null){
				String fileName=request.getParameter("fileName");
				// No separator is inserted, so fileName must begin with one: root "/data/in" plus
				// "/A/x.xml" gives "/data/in/A/x.xml".
				String fileRealPath=rootPath+fileName;
				log.info("fileName="+fileName.substring(fileName.lastIndexOf("\\")+1));
				// Only the part after the last backslash becomes the suggested name, so "A\x.xml"
				// yields "x.xml"; forward slashes are not split here.
				fileName=fileName.substring(fileName.lastIndexOf("\\")+1);
				System.out.println("fileRealPath:::::::::::"+fileRealPath);
				// The name's bytes in the platform default charset are decoded as GBK before being
				// placed in the Content-Disposition header.
				response.setHeader("content-disposition", "attachment;filename=\""+new String(fileName.getBytes(), "GBK")+"\"");//这里设置一下让浏览器弹出下载提示框，而不是直接在浏览器中打开
				// A FileNotFoundException inside this block is swallowed and the method falls
				// through to return null after the headers are set; other IOExceptions propagate,
				// since the method declares Exception.
				try {
	                  File file = new File(fileRealPath);//获取根目录对应的真实物理路径
					  // Streams only a regular file whose canonical path starts with the canonical
					  // root plus a separator; a name that resolves outside the root (for example
					  // through "..") or to the root itself is skipped.
					  if(file.isFile()&&file.getCanonicalPath().startsWith(new File(rootPath).getCanonicalPath()+File.separator)){
						  InputStream is = new BufferedInputStream(new FileInputStream(file));//获取文件输入流
						  OutputStream out = new BufferedOutputStream(response.getOutputStream());//获取文件输出IO流
						  int i = -1;
						  // Copies one byte at a time through buffered streams; closing the output
						  // flushes the buffer before the early return.
						  while((i = is.read()) != -1) {//循环取出流中的数据
							  out.write(i);
						  }
						  out.close();
						  is.close();
						  return null;
					  }
				  }
				  catch (FileNotFoundException e) { }
			}else{
				log.info("没有文件下载");
			}
		}
		return null;
	}
	
	
	/**
	 * 获得发送和接收文件列表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public ActionForward getSendReceiveFileList(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception,FileNotFoundException, IOException {
		// Builds a two-element JSON array: the first element comes from the upload subfolder via
		// getInList, the second from the download subfolder via getOutFileList, both under the
		// general base directory.
		String rootPath = getFileMangerBean().getLocalBaseDir();
		File root = new File(rootPath);
		if(!root.exists()){
			root.mkdirs();
		}
		String inPath = getFileMangerBean().getLocalUploadDir();
		String outPath = getFileMangerBean().getLocalDownDir();
		root = null;
		response.setContentType("text/xml;charset=utf-8");
		String node = StringHelp.trimNull(request.getParameter("node"),"").equals("*") ? "" : StringHelp.trimNull(request.getParameter("node"),"");
		log.info("rootPath="+rootPath+",node="+node);
		
		// Outer list holding the two sublists, so the client receives a nested array, e.g.
		// [[...],[...]].
		List fileList =new ArrayList();
		List sendList =FileHelp.getInList(rootPath+File.separator+inPath,node,false);
		System.out.println("size="+sendList.size());
		fileList.add(sendList);
		
		List receiveList=FileHelp.getOutFileList(rootPath+File.separator+outPath, node, false);
		System.out.println("size receiveList="+receiveList.size());
		fileList.add(receiveList);
		JSONArray jsonArray = JSONArray.fromObject(fileList);
		System.out.println(jsonArray);
		try {
			response.getWriter().print(jsonArray);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 文件下载
	 * @return
	 * @throws IOException
	 */
	public ActionForward downLoadFile(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception{
			response.setContentType("text;charset=utf-8");
			if(request.getParameter("fileName")!=null){
				User u =(User)request.getSession().getAttribute("SYSTEM_USER");
				// Unlike the arrival download, paths here are resolved against the general base
				// directory itself, so fileName must include any subfolder.
				String rootPath=getFileMangerBean().getLocalBaseDir();
				System.out.println("rootPath:::"+rootPath);
				if(u!=null){
					String fileName=request.getParameter("fileName");
					String fileRealPath=rootPath+fileName;
					log.info("fileName="+fileName.substring(fileName.lastIndexOf("\\")+1));
					fileName=fileName.substring(fileName.lastIndexOf("\\")+1);
					System.out.println("fileRealPath:::::::::::"+fileRealPath);
					response.setHeader("content-disposition", "attachment;filename=\""+new String(fileName.getBytes(), "GBK")+"\"");//这里设置一下让浏览器弹出下载提示框，而不是直接在浏览器中打开
					try {
		                  File file = new File(fileRealPath);//获取根目录对应的真实物理路径
						  if(file.isFile()&&file.getCanonicalPath().startsWith(new File(rootPath).getCanonicalPath()+File.separator)){
							  InputStream is = new BufferedInputStream(new FileInputStream(file));//获取文件输入流
							  OutputStream out = new BufferedOutputStream(response.getOutputStream());//获取文件输出IO流
							  int i = -1;
							  while((i = is.read()) != -1) {//循环取出流中的数据
								  out.write(i);
							  }
							  out.close();
							  is.close();
							  return null;
						  }
					  }
					  catch (FileNotFoundException e) { }
				}else{
					log.info("没有文件下载");
				}
			}
		return null;	
	}
	
	/**
	 * 舱单互认文件下载
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward manifestDownLoadFile(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception{
		response.setContentType("text;charset=utf-8");
		if(request.getParameter("fileName")!=null){
			User u =(User)request.getSession().getAttribute("SYSTEM_USER");
			// The manifest base directory is trimmed; the checks and streaming that follow match
			// downLoadFile.
			String rootPath=StringHelp.trimNull(getManifestFileManageBean().getLocalBaseDir());
			System.out.println("rootPath:::"+rootPath);
			if(u!=null){
				String fileName=request.getParameter("fileName");
				String fileRealPath=rootPath+fileName;
				log.info("fileName="+fileName.substring(fileName.lastIndexOf("\\")+1));
				fileName=fileName.substring(fileName.lastIndexOf("\\")+1);
				System.out.println("fileRealPath:::::::::::"+fileRealPath);
				response.setHeader("content-disposition", "attachment;filename=\""+new String(fileName.getBytes(), "GBK")+"\"");//这里设置一下让浏览器弹出下载提示框，而不是直接在浏览器中打开
				try {
					  File file = new File(fileRealPath);//获取根目录对应的真实物理路径
					  if(file.isFile()&&file.getCanonicalPath().startsWith(new File(rootPath).getCanonicalPath()+File.separator)){
						  InputStream is = new BufferedInputStream(new FileInputStream(file));//获取文件输入流
						  OutputStream out = new BufferedOutputStream(response.getOutputStream());//获取文件输出IO流
						  int i = -1;
						  while((i = is.read()) != -1) {//循环取出流中的数据
							  out.write(i);
						  }
						  out.close();
						  is.close();
						  return null;
					  }
				  }
				  catch (FileNotFoundException e) { }
			}else{
				// Reached when no session user is present; nothing is written to the response.
				log.info("");
			}
		}
		return null;	
	}
	
	/**
	 * 运抵报告手动上传文件
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward upLoadFiles(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception{
		
		response.setContentType("text;charset=utf-8");
		String rootPath=null;
		// Arrival upload root: every direct subfolder is expected to be named portId#areaId and to
		// hold the files for that port account.
		rootPath=getArrivalFileMangerBean().getLocalBaseDir()+File.separator+getArrivalFileMangerBean().getLocalUploadDir();
		File file=new File(StringHelp.trimNull(rootPath));
		
		if(file.isDirectory()){
			File[] companyDirList =file.listFiles();
			// listFiles returns null when the folder cannot be read, and then nothing is
			// processed.
			if(companyDirList!=null&&companyDirList.length!=0){
				for(int m=0;m<companyDirList.length;m++){
					File companyDir=companyDirList[m];
					if(companyDir!=null&&companyDir.isDirectory()){
						File[] companyFile=companyDir.listFiles();
						String dirName=null;
						//目录名格式为 portId#areaId
						if((companyDir.getName()).indexOf("#")!=-1&&companyFile.length!=0){
							
						   String companyDirName=companyDir.getName();
						   
						   // Splits at the first '#', so "12#3" gives port "12" and area "3", and
						   // "12#3#4" gives area "3#4".
						   int portIdIndex=companyDirName.indexOf("#");
						   String portIdStr=companyDirName.substring(0,portIdIndex);
						   String areaIdStr=companyDirName.substring(portIdIndex+1);
						   
						   // FTP state is per company folder: each folder opens its own connection
						   // with its own account and closes it after its files.
						   FptHelp ftpUtil = new FptHelp();
						   FtpClient ftpClient = null;
						   String upName="", upPwd="";
						   
						   // Becomes true once both the ProtRef lookup and the FTP connect have
						   // succeeded; it also controls whether the connection is closed at the
						   // end of the folder.
						   boolean isDBAndFtpLink=false;
						   for(int k=0;k<companyFile.length;k++){
							   boolean isOk=false;
							   File tempFile=companyFile[k];
							   // Only writable regular files are uploaded; anything else, such as
							   // earlier backup subfolders, is recorded in dirName instead.
							   if(tempFile.isFile()&&tempFile.canWrite()){
								   // Lookup and connect happen lazily, on the first eligible file,
								   // so a folder holding only subfolders never touches the
								   // database or FTP.
								   if(isDBAndFtpLink==false){
									    
										ProtRef portRef=null;
										try{
										// A runtime failure or a null ProtRef breaks out of this
										// folder's file loop, leaving all its files in place; the
										// next folder is still processed.
										portRef = companyManager.getPortRef(portIdStr,areaIdStr);
										}catch(RuntimeException e){
											e.printStackTrace();
											log.error("用户名和账户对应异常"+e);
											break;
										}
										
										if(portRef==null){
											break;
										}
										upName=portRef.getFtpUser();
										upPwd=portRef.getFtpPwd();
										log.info("上传的FtpUser====>"+upName+",FtpPwd====>******");
										try {
											  // Host, port and remote folder come from the general
											  // bean, while the user and password come from the
											  // per-port ProtRef row.
											  ftpClient = ftpUtil.ftpConnect(getFileMangerBean().getHostIp(), getFileMangerBean().getPort(),portRef.getFtpUser(),portRef.getFtpPwd(), getFileMangerBean().getRemoteUploadDir());
											  isDBAndFtpLink=true;
                                        }catch (IOException e1) {
                                        	e1.printStackTrace();
											log.error("FTP建立连接异常"+e1);
											ftpClient=null;
											isDBAndFtpLink=false;
											break;
                                        }
								   }
								  if(isDBAndFtpLink==true){
									    try {
											log.info("运抵报告要 发送"+tempFile.getAbsolutePath()+"报文");
											// The whole file is read into memory and sent under
											// its own name; any exception ends this folder's loop,
											// and the remaining files stay in place for a later
											// call.
											isOk=this.sendCustoms(ftpUtil,ftpClient, FileProcessUtil.getByte(tempFile), upName, upPwd,null,tempFile.getName());
											log.info("uploadFile method 发送了"+tempFile.getAbsolutePath()+"报文");
										} catch (Exception e) {
											isOk=false;
											isDBAndFtpLink=false;
											e.printStackTrace();
											log.error(e);
											break;
										}
								  }
							   }else{
								   // Remembers that at least one non-file or non-writable entry
								   // was seen; this later suppresses the "connection failed" log
								   // line.
								   dirName=tempFile.getName(); 
							   }
								   
							   if(isOk){
									  // Backup only happens when the general bean's isLocalbool
									  // flag is set; otherwise the sent file is left where it was.
									  if(getFileMangerBean().isLocalbool()){
										  String realPath=tempFile.getAbsolutePath();
										  // Backup folder is <upload
										  // root>/<portId#areaId>/<getCurrTime(3)>; mkdir creates
										  // only the last level, and its parent already exists
										  // here.
										  String backupRealPath=StringHelp.trimNull(rootPath)+File.separator+companyDir.getName()+File.separator+FileProcessUtil.getCurrTime(3);
										  File dir =new File(backupRealPath);
										  if(!dir.exists()){
											  dir.mkdir();
										  }
										  log.info("=====运抵报告备份文件开始=====");
										  // If copyFile reports failure, the file is moved into
										  // the backup folder under a name from createNewFileName,
										  // e.g. "x(1).xml" when "x.xml" is already there.
										  boolean bol=FileProcessUtil.copyFile(StringHelp.trimNull(rootPath)+File.separator+companyDir.getName()+File.separator+tempFile.getName(), backupRealPath, true,null);
										  log.info("bol==>"+bol+"=====运抵报告备份文件结束=====");
										  String newfilePath=StringHelp.trimNull(rootPath)+File.separator+companyDir.getName()+File.separator+tempFile.getName();
										  //备份失败时以递增后的文件名移入备份目录，再删除原文件
										  if(!bol){
											  File createFile =new File(newfilePath);
											  String filePath=backupRealPath+File.separator+createFile.getName();
											  String newFileName= createNewFileName(filePath);
											  boolean success=createFile.renameTo(new File(newFileName));
											  if(success){
												 // After a successful rename the source path normally
												 // no longer exists, so this delete runs only if the
												 // file is still there.
												 File fileDelate=new File(newfilePath);
												 if(fileDelate.exists()){
													 success=fileDelate.delete();
												 }
											  }
											  log.info("success===>>"+success);
										  }
									   }
								   }else if(tempFile.isFile()&&tempFile.canWrite()){
									  // Files that were eligible but not sent stay in the folder,
									  // so a later call retries them.
									  log.info("时间："+FileProcessUtil.getCurrTime(1)+"上传文件没有成功,文件"+tempFile.getAbsolutePath()+"还在目录里");
								   }
							}
						   
						   // The connection is closed only when this folder reached a successful
						   // connect; a failed close is logged but does not stop the next folder.
						   if(isDBAndFtpLink){
							   if(ftpClient!=null&&ftpClient.isConnected()){
								   try {
										ftpUtil.ftpClose(ftpClient);
									} catch (IOException e) {
										e.printStackTrace();
										log.error("运抵报告关闭Ftp异常"+e);
									}
							  }else{
								  log.info("运抵报告Ftp为空或已关闭");
							  }
						   }else{
							 
							    // Without a link, the failure message is logged only when no
							    // subfolder or non-writable entry was seen in this folder.
							    if(companyFile!=null&&companyFile.length!=0){
									if(StringHelp.trimNull(dirName).equals("")){
									 log.info(companyDir.getName()+"目录有"+companyFile.length+"个报文，且运抵报告系统Ftp连接失败");
									}
									 
							 	}else{
							 		log.info(companyDir.getName()+"目录里没有报文，运抵报告系统未做Ftp连接");
							 	}
						   
						   }
						}else{
							// A folder named "error" that is malformed or empty is skipped without
							// a log line.
							if(!"error".equals(companyDir.getName())){
							 log.info(companyDir.getName()+"目录里没有文件或此目录格式不正确(应为xxx#xxx格式)");
							}
						}
					}
				}
			}
		}
		
	return null;
	}
	
	/**
	 * 舱单互认手动上传文件
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward manifestUploadFiles(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception{
		response.setContentType("text;charset=utf-8");
		String rootPath=null;
		// Manifest uploads use one flat folder, <base>/<upload>, with both parts trimmed; files
		// are not grouped by company here.
		rootPath=StringHelp.trimNull(getManifestFileManageBean().getLocalBaseDir())+File.separator+StringHelp.trimNull(getManifestFileManageBean().getLocalUploadDir());
		log.info("rootPath="+rootPath);
		File file=new File(StringHelp.trimNull(rootPath));
		log.info("舱单互认手动上传文件方法开始");
		if(file.isDirectory()){
			File[] files=file.listFiles();
			if(files!=null&&files.length!=0){
				FptHelp ftpUtil = new FptHelp();
				FtpClient ftpClient = null;
				boolean ftpLink=false;
               // One account from the manifest bean is used for every file, so no database lookup
               // is needed.
               String upName =StringHelp.trimNull(getManifestFileManageBean().getUserName());
               String upPwd  =StringHelp.trimNull(getManifestFileManageBean().getUserPwd());
               if(upName==null||upPwd==null){
            	   throw new IllegalArgumentException( " com.galrelix.portal.action.FileConfigAction [userName and  userPwd  not null ] ");
               }
               String remotePath=StringHelp.trimNull(getManifestFileManageBean().getRemoteUploadDir());
				for(int k=0;k<files.length;k++){
					boolean isOk=false;
					File tempFile=files[k];
					if(tempFile.isFile()&&tempFile.canWrite()){
						// A failed connect leaves ftpLink false, so the next writable file tries
						// to connect again instead of stopping the loop.
						if(!ftpLink){
							  try {
								  ftpClient = ftpUtil.ftpConnect(StringHelp.trimNull(getManifestFileManageBean().getHostIp()), getManifestFileManageBean().getPort(),upName, upPwd, remotePath);
								  ftpLink=true;
							  }catch (IOException e1) {
								e1.printStackTrace();
								ftpLink=false;
								log.error("[ Ftp连接异常"+e1+"]");
								}
						}
						if(ftpLink){
							try {
								log.info("============舱单互认文件上传开始===============");
								// Passes false for the close flag so the same connection is reused
								// for the following files; a null path is handed to ftpUpload.
								isOk=this.sendManifestCustoms(ftpUtil,ftpClient,false, FileProcessUtil.getByte(tempFile), null, null,null,tempFile.getName());
								log.info("isOK==>"+isOk);
								} catch (Exception e) {
									isOk=false;
									ftpLink=false;
									e.printStackTrace();
							        log.error(e);
							        // A send exception stops the whole loop; files not yet reached
							        // stay in the upload folder.
							        break;
							   }
						}else{
							log.info("Ftp");
						}
						
					if(isOk){
	                  // Backup is unconditional here; the bean's isLocalbool flag is not consulted
	                  // for manifest uploads.
	                  boolean isLocalbool=true;
	                  if(isLocalbool){
	                    String realPath=tempFile.getAbsolutePath();
	                    log.info("realPath="+realPath);
	                    // Backup folder is <upload root>/<getCurrTime(3)>, directly beneath the
	                    // upload root.
	                    String backupRealPath=StringHelp.trimNull(rootPath)+File.separator+FileProcessUtil.getCurrTime(3);
	                    File dir =new File(backupRealPath);
						if(!dir.exists()){
							dir.mkdir();
						}
	                    boolean bol=FileProcessUtil.copyFile(StringHelp.trimNull(rootPath)+File.separator+tempFile.getName(), backupRealPath, true,null);
	                    //备份目录已有同名文件时以递增后的文件名移入
	                    if(!bol){
	                    	// When the copy fails, the file is renamed into the backup folder
	                    	// under the next free "(n)" name.
	                    	bol=tempFile.renameTo(new File(createNewFileName(backupRealPath+File.separator+tempFile.getName())));
	                    }
	                    log.info("bol====>"+bol);
	                 }else{
	               	  log.info("");
	                 }
					
				}
					
				}
				}
				
				// Closed once after all files, and only if the last state of ftpLink is true and
				// the client still reports a connection.
				if(ftpLink){
					if(ftpClient!=null&&ftpClient.isConnected()){
						   try {
							    ftpUtil.ftpClose(ftpClient);
						   	    log.info("");
							    } catch (IOException e) {
								e.printStackTrace();
							    log.error("");
                               }
					  }
				  }
				}
			}
		return null;
		}
	
	/**
	 *运抵报告发送报文文件
	 * @param ftpUtil
	 * @param ftpClient
	 * @param uploadByte
	 * @param userName
	 * @param userPwd
	 * @param path
	 * @param destName
	 * @return
	 */
	public boolean sendCustoms(FptHelp ftpUtil,FtpClient ftpClient,byte[] uploadByte,String userName,String userPwd,String path,String destName){
		// Sends one in-memory file on an already open connection; it returns true after ftpUpload
		// returns and false on a null client or an IOException.
		try{
			 String upPath=path;
			 // The default upload path built here is not the one passed to ftpUpload, which always
			 // receives null as its path.
			 if(upPath==null){
		     upPath=getArrivalFileMangerBean().getLocalBaseDir()+File.separator+getArrivalFileMangerBean().getLocalUploadDir();
			 }
			 String upName=null;
			 String upPwd =null;
			 if(userName!=null){
			 upName=userName;
			 }
			 if(userPwd!=null){
			 upPwd=userPwd;
			 }
			 
			 // Only IOException is caught below, so a missing name or password escapes as
			 // IllegalArgumentException; in upLoadFiles that ends the folder's loop.
			 if (upName == null || upPwd == null) {
				throw new IllegalArgumentException(" com.galrelix.portal.action.FileConfigAction 的sendCustoms Method[userName and  userPwd  not null ] ");
			 }
			 if(ftpClient!=null&&ftpUtil!=null){
				 ftpUtil.ftpUpload(ftpClient, uploadByte, null, destName, false, null);
				 return true;
			 }else{
				 log.info("fTP服务器连接异常");
				 return false;
			 }
			 
		}catch(IOException e){
			log.error("上传错误信息,fTP服务器连接异常=["+e+"]");
			return false;
			}
	}
	
	/**
	 * 舱单互认发送报文文件
	 * @param ftpUtil
	 * @param ftpClient
	 * @param isColseFtp
	 * @param uploadByte
	 * @param userName
	 * @param userPwd
	 * @param path
	 * @param destName
	 * @return
	 */
	public boolean sendManifestCustoms(FptHelp ftpUtil,FtpClient ftpClient,boolean isColseFtp,byte[] uploadByte,String userName,String userPwd,String path,String destName){
		
		// Uploads to the given path under destName on an already open client; it closes the client
		// only when isColseFtp is true and returns false on a null client or an IOException.
		try{	
			 if(ftpClient!=null){
			 ftpUtil.ftpUpload(ftpClient, uploadByte, path, destName, false, null);
			 log.info("FTP上传文件成功");
			 if(isColseFtp){
			 ftpUtil.ftpClose(ftpClient);
			 }
			 return true;
			 }else{
			 log.error("");
			 return false;
			 }
			} catch(IOException e){
				log.error("舱单互认发送异常"+e+"]");
				return false;
				}
		
	}
	
	/**
	 * 递增文件名
	 * @param fileName 文件名称
	 * @return 
	 */
	public static String createNewFileName(String fileName){
		// Returns fileName unchanged if nothing exists there, otherwise the next free "(n)"
		// variant, checked again recursively until a free name is found.
		String newfileName=fileName;
		File file=new File(fileName);
		if(file.exists()){
			// The name must contain a dot after the last separator; otherwise i is -1 and
			// substring(0, -1) throws.
			int s=fileName.lastIndexOf(File.separatorChar)+1;
			int i=fileName.indexOf('.',s);
			String baseName=fileName.substring(0, i);
			//名字已带（）则其中数字加一，否则添加（1）
			
			if(baseName.indexOf('(',s)!=-1&&baseName.indexOf(')',s)!=-1){
				// Takes the first "(" and ")" after the last separator, so "/bak/a(2).xml" becomes
				// "/bak/a(3).xml"; the text between them must parse as an int.
				int k=baseName.indexOf('(',s);
				int m=baseName.indexOf(')',s);
			    String str=baseName.substring(k+1, m);
			    newfileName=fileName.substring(0, k)+"("+String.valueOf((Integer.parseInt(str)+1))+")"+fileName.substring(i);
			}else{
			    // Inserts "(1)" before the first dot of the file name: "/bak/a.xml" becomes
			    // "/bak/a(1).xml", and "a.tar.gz" becomes "a(1).tar.gz".
			    newfileName=fileName.substring(0, i)+"("+String.valueOf(1)+")"+fileName.substring(i);	
			}
			// Recursion repeats the check, so if "a(1).xml" also exists the result is "a(2).xml",
			// and so on.
			newfileName=createNewFileName(newfileName);
			
		}
		
	return  newfileName;	
	}
	public FileMangerBean getFileMangerBean() {
		return fileMangerBean;
	}
	public void setFileMangerBean(FileMangerBean fileMangerBean) {
		this.fileMangerBean = fileMangerBean;
	}

}
