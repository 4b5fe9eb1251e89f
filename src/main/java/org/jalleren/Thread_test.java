/*
 * Splits a download into eight byte ranges and starts one Thread_task thread per range, all
 * writing into one file. filename cuts a name from a link's last path segment, with no decoding or
 * extension check.
 */
package org.jalleren;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/*
 * 多线程分割模块
 */

public class Thread_test {
	public String filename(String fileurl) {
		//去掉链接的查询参数
		fileurl = fileurl.split("\\?")[0];
		//获取url后缀名称
		String ex = fileurl.substring(fileurl.lastIndexOf(".") + 1);
		//获取url文件名称
		int start = fileurl.lastIndexOf("/") + 1;
		int end = fileurl.lastIndexOf(".") + 1;
		String name = fileurl.substring(start, end);
		//拼装文件名称
		String filename = (name+ex);
		return filename;
	}
	public void Thread_test(String url,String path) {
		int Threadcount = 8;//分割八个线程下载
		long len = 0;
		try {
            URL url1 =new URL(url);
            HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
            len = connection.getContentLengthLong();
            for (int i = 0; i < Threadcount; i++) {
            	// Integer division spreads the bytes. For len 800, thread 1 gets 0-99, thread 2
            	// gets 100-199, and the last range is set to end at len.
            	long start = (i * len / Threadcount);
                long end = ((i + 1) * len / Threadcount - 1);
                if (i == Threadcount - 1) {
                    end = len;
                }
                Thread_task download = new Thread_task(url,path,start,end);
                // The task runs inside this outer thread, so the name set below is the one
                // Thread_task shows in its dialogs.
                Thread thread = new Thread(download);
                thread.setName("线程-" + (i + 1) + "号");
                // Threads are not joined, so this method returns while the parts are still
                // downloading.
                thread.start();
			}
            connection.disconnect();            
        } catch (IOException e) {
            e.printStackTrace();
        }

	}
}
