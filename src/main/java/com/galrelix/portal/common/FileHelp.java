/*
 * Lists the entries of one directory under a root as FileBeanInfo records, sorted by
 * FileBeanInfo's own ordering, for three views. getDirectoryOrFileList is a plain listing.
 * getInList tags each entry as a sent XML and emits two records per kept entry, one for each
 * receiver code. getOutFileList tags entries as received, with the sender alternating by position.
 * All three build the path, ID and size text the same way and share no state between calls.
 */
package com.galrelix.portal.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 读取文件信息帮助类
 * 
 */
public class FileHelp {

	/**
	 * 读取文件列表
	 * @param rootDir 文件根目录
	 * @param parentPath 文件相对路径
	 * @param dirOnly 是否只读目录列表
	 * @return 文件信息列表
	 */
	public static List getDirectoryOrFileList(String rootDir,
			String parentPath, boolean dirOnly) throws FileNotFoundException,
			IOException {

		List fileList = new ArrayList();

		// 构造File对象
		File path = new File(rootDir + parentPath);
		// listFiles returns null when rootDir+parentPath is not a directory or cannot be read, and
		// that case gives an empty list just as an empty directory does. The two strings are
		// joined as given, so parentPath needs its own leading separator, e.g. "/data" + "/in".
		File[] arrayFiles = path.listFiles();

		FileBeanInfo fileBean = null;

		if (arrayFiles == null || arrayFiles.length == 0) {
			return fileList;
		}

		for (File f : arrayFiles) {

			// The ID is this absolute path with rootDir's length cut off the front, so rootDir
			// must match how getAbsolutePath begins. For example, rootDir "/data" and file
			// "/data/in/a.xml" give the ID "/in/a.xml".
			String filePath = f.getAbsolutePath();

			// 重置对象
			fileBean = new FileBeanInfo();
			// 读取相对路径作为ID
			fileBean.setId(filePath.substring(rootDir.length()));
			// 读出文件名
			fileBean.setText(f.getName());
			fileBean.setLeaf(f.isFile());
			fileBean.setFileName(f.getName());

			// 如果不是只读目录而且是文件,则计算文件大小
			if (!dirOnly && f.isFile()) {
				FileInputStream in = new FileInputStream(f);
				int fileSize;
				try {
					// available() on a freshly opened file stream is used as the byte count, and
					// finally closes the stream even if it throws.
					fileSize = in.available();
				} finally {
					in.close();
				}
				// Sizes above 1024 are divided by 1000, so 2048 bytes shows as "2.048 KB", while
				// exactly 1024 shows as "1024 bytes".
				if (fileSize > 1024) {
					fileBean.setFileSize(fileSize / 1000f + " KB");
				} else {
					fileBean.setFileSize(fileSize + " bytes");
				}
			}

			fileBean.setLastModifyDate(new Date(f.lastModified()));
			fileBean.setLastModfyTime(f.lastModified());
			fileBean.setFileFullPath(f.getAbsolutePath());

			// 如果是只读目录时只加入目录
			if (dirOnly) {
				// In dirOnly mode no size is computed, and files are built but dropped here.
				if (f.isDirectory()) {

					fileList.add(fileBean);
				}

			} else {

				// 加入对象
				fileList.add(fileBean);
			}

		}

		// The order comes from FileBeanInfo's natural ordering, and sorting this raw list needs it
		// to be Comparable.
		Collections.sort(fileList);

		return fileList;
	}

	/**
	 * 读取文件列表
	 * @param rootDir 文件根目录
	 * @param parentPath 文件相对路径
	 * @param dirOnly 是否只读目录列表
	 * @return 文件信息列表
	 */
	public static List getInList(String rootDir, String parentPath,
			boolean dirOnly) throws FileNotFoundException, IOException {

		List fileList = new ArrayList();

		// 构造File对象
		File path = new File(rootDir + parentPath);
		File[] arrayFiles = path.listFiles();

		FileBeanInfo fileBean = null;
		FileBeanInfo fileBean2 = null;

		if (arrayFiles == null || arrayFiles.length == 0) {
			return fileList;
		}

		for (int i = 0; i < arrayFiles.length; i++) {

			File f = arrayFiles[i];

			// 重置对象
			fileBean = new FileBeanInfo();

			String filePath = f.getAbsolutePath();

			// seqId is the position in listFiles' order, which the platform does not fix.
			fileBean.setSeqId(new Long(i));
			fileBean.setFielType("XML");
			fileBean.setSendCode("电子口岸");
			fileBean.setStateType("发送成功");
			fileBean.setReceiveCode("海关");

			// 读取相对路径作为ID
			fileBean.setId(filePath.substring(rootDir.length()));
			// 读出文件名
			fileBean.setText(f.getName());
			// Every entry is marked a leaf here, directories included.
			fileBean.setLeaf(true);
			fileBean.setFileName(f.getName());

			// 如果不是只读目录而且是文件,则计算文件大小
			if (!dirOnly && f.isFile()) {
				FileInputStream in = new FileInputStream(f);
				int fileSize;
				try {
					fileSize = in.available();
				} finally {
					in.close();
				}
				if (fileSize > 1024) {
					fileBean.setFileSize(fileSize / 1000f + " KB");
				} else {
					fileBean.setFileSize(fileSize + " bytes");
				}
			}

			fileBean.setLastModifyDate(new Date(f.lastModified()));
			fileBean.setLastModfyTime(f.lastModified());
			fileBean.setFileFullPath(f.getAbsolutePath());

			// 如果是只读目录时只加入目录
			if (!dirOnly || f.isDirectory()) {

				// 加入对象
				fileList.add(fileBean);
				System.out.println("szie,oopp==" + fileList.size());
				// 再组装一条记录
				fileBean2 = fileBean.copy();
				fileBean2.setSeqId(new Long(i + 1));
				fileBean2.setReceiveCode("检验检疫");
				fileList.add(fileBean2);

			}

		}

		Collections.sort(fileList);

		return fileList;
	}

	/**
	 * 读取出文件列表
	 * 
	 * @param rootDir
	 *            文件根目录
	 * @param parentPath
	 *            文件相对路径
	 * @param dirOnly
	 *            是否只读目录列表
	 * @return 文件信息列表
	 */
	public static List getOutFileList(String rootDir, String parentPath,
			boolean dirOnly) throws FileNotFoundException, IOException {

		List fileList = new ArrayList();

		// 构造File对象
		File path = new File(rootDir + parentPath);

		File[] arrayFiles = path.listFiles();

		FileBeanInfo fileBean = null;

		if (arrayFiles == null || arrayFiles.length == 0) {
			return fileList;
		}

		for (int i = 0; i < arrayFiles.length; i++) {

			File f = arrayFiles[i];

			String filePath = f.getAbsolutePath();

			// 重置对象
			fileBean = new FileBeanInfo();
			// 格式
			fileBean.setFielType("XML");
			// 读取相对路径作为ID
			fileBean.setId(filePath.substring(rootDir.length()));
			// 读出文件名
			fileBean.setText(f.getName());
			fileBean.setLeaf(f.isFile());
			fileBean.setFileName(f.getName());
			// 接收方
			fileBean.setReceiveCode("电子口岸");
			fileBean.setStateType("接收成功");
			// The sender alternates by raw listing index, which also counts entries the dirOnly
			// filter drops later. Indexes 0 and 2 get one sender and index 1 gets the other.
			if (i % 2 == 0) {
				// 发送方
				fileBean.setSendCode("海关");
			} else {
				// 发送方
				fileBean.setSendCode("检验检疫");
			}

			// 如果不是只读目录而且是文件,则计算文件大小
			if (!dirOnly && f.isFile()) {
				FileInputStream in = new FileInputStream(f);
				int fileSize;
				try {
					fileSize = in.available();
				} finally {
					in.close();
				}
				if (fileSize > 1024) {
					fileBean.setFileSize(fileSize / 1000f + " KB");
				} else {
					fileBean.setFileSize(fileSize + " bytes");
				}
			}

			fileBean.setLastModifyDate(new Date(f.lastModified()));
			fileBean.setLastModfyTime(f.lastModified());
			fileBean.setFileFullPath(f.getAbsolutePath());

			// 如果是只读目录时只加入目录
			if (dirOnly) {
				if (f.isDirectory()) {

					fileList.add(fileBean);
				}

			} else {

				// 加入对象
				fileList.add(fileBean);
			}

		}

		Collections.sort(fileList);

		return fileList;
	}
}
