/*
 * Entry point that builds and shows the downloader window.
 */
package org.jalleren;

//主类 主函数就调用下主窗口模块就完了
public class Run {

	public static void main(String[] args) {
		mainwindow mainRun = new mainwindow();
		mainRun.mainwindow();
	}

}
