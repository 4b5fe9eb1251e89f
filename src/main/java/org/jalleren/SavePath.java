/*
 * Resolves the full path a download is written to. An empty path means a download folder under the
 * working directory; anything else is used as the folder. A missing folder is created with its
 * parents, then its absolute path, the platform separator and the file name are joined.
 */
package org.jalleren;

import java.io.File;

//保存路径检测模块，检测文件夹是否存在，不存在就创建（这里可以添加动态判定）
public class SavePath implements module {
	//判定文件路径是否存在 不存在就创建
	@Override
	public String savepath(String path,String filename) {
		String tmp_path = "";
		//输入保存路径为空时，保存到默认download文件夹
		if (path.isEmpty()) {
			File directory = new File("download");//创建默认保存文件夹
			if (!directory.exists()) { //判定文件夹是否存在，不存在创建
				  directory.mkdirs();
				  tmp_path = (directory.getAbsolutePath()+File.separator+filename);
			}else {
				tmp_path = (directory.getAbsolutePath()+File.separator+filename);
			}
		}else {
			//输入保存路径不为空时 则在文件路径创建文件夹
			File directory = new File(path);
			if (!directory.exists()) { //判定文件夹是否存在，不存在创建
				  directory.mkdirs();
				  tmp_path = (directory.getAbsolutePath()+File.separator+filename);
			}else {
				tmp_path = (directory.getAbsolutePath()+File.separator+filename);
			}
				
		}
		return tmp_path;
	}
}
