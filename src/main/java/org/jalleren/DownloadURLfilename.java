/*
 * Derives a save-file name from a download link. The query part is dropped first. If the text
 * after the last dot contains any listed extension, the name is rebuilt from the last path segment
 * and URL-decoded as UTF-8, so "a/b%20c.zip?x=1" gives "b c.zip". Otherwise the last path segment
 * is returned undecoded.
 */
package org.jalleren;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

//下载地址文件名获取模块，检测url链接是否常见的文件名称
public class DownloadURLfilename {
	/**
	 * Static, so every instance shares the last name GetURL found through a known extension.
	 */
	static String filename;
	public String GetURL(String url) {
		String[] defaultExt = { "mp3", "torrent", "exe", "mp4", "zip", "rar", "iso", "pdf","avi","doc",
				"docx","txt","xls","xlsx","ppt","pptx","bat","msi","jpeg","png","gif","flac","mpeg-4","jpg"}; 
		// 去掉链接的查询参数，文件名里不带 ? 后面的内容
		url = url.split("\\?")[0];
		String ext = url.substring(url.lastIndexOf(".") + 1);
		for (int i = 0;i < defaultExt.length; i++) {
			// This uses contains rather than equals, so "docx" also matches "doc".
			if (ext.contains(defaultExt[i])) {
				int strStart = url.lastIndexOf("/") + 1;
				int strEnd = url.lastIndexOf(".") + 1;
				String re = url.substring(strStart, strEnd);
				filename = (re+ext);
				//防止中文url出现乱码
				try {
					filename = URLDecoder.decode(filename,"utf8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return filename;	
			}			
		}
		// 不是常见后缀时，取链接最后一段作为文件名
		return url.substring(url.lastIndexOf("/") + 1);
	}
}
