/*
 * One worker of a segmented HTTP download. It requests its byte range with a Range header, seeks
 * its own handle on the shared output file to the range start, and copies the response in 1 KB
 * chunks. If the server answers with the whole file, only the run with start 0 writes. Completion
 * and errors are reported in Swing dialogs.
 */
package org.jalleren;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.JOptionPane;

/*
 * 多线程下载过程
 */
class Thread_task extends Thread {

    String downloadurl;
    String filepath;
    long start;
    long end;
    /**
     * Kept as a double so the progress division below is not integer division.
     */
    double urllen;

    public Thread_task(String url,String downloadfilepath, long startpart, long endpart) {
        this.downloadurl = url;
        this.filepath = downloadfilepath;
        this.start = startpart;
        this.end = endpart;
    }

    @Override
    public void run() {
        super.run();
        try {
            URL url =new URL(downloadurl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // 设置下载超时
            connection.setReadTimeout(50000);
            // 设置连接起始与结束
            connection.setRequestProperty("Range", "bytes=" + start +"-" + end);
            //获取下载url文件长度
            urllen = connection.getContentLengthLong();
            // 服务器不支持分段时返回整个文件，只由第一段的线程写入
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL && start > 0) {
                connection.disconnect();
                return;
            }
            
            File file = new File(filepath);
            RandomAccessFile out = null;
            if (file != null) {
                // Each thread opens its own handle, so its file pointer is independent of the
                // others; rwd mode writes every content update synchronously to the storage
                // device.
                out = new RandomAccessFile(file, "rwd");
            }
            out.seek(start);
            InputStream in = connection.getInputStream();
            // 设置缓冲区大小1024
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = in.read(buffer)) > -1) {
                out.write(buffer, 0, count);
                // 本线程已写入自己那部分的进度，写完时提示并结束
                double result = ((out.getFilePointer() - start) / urllen) * 100;
                if (result == 100.0) {
					JOptionPane.showMessageDialog(null,Thread.currentThread().getName() + " 的当前下载进度为："+result+"%\n下载完成关闭本窗口");
					break;
				}
            }
            in.close();
            out.close();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null,Thread.currentThread().getName() + " 下载失败：" + e);
        }
    }
}
