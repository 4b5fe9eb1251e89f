/*
 * Builds the downloader's single Swing window with absolute positioning. It holds fields for the
 * link, the file name and the save folder, plus download, exit and folder-chooser buttons.
 * Download derives the name from the link and shows it, resolves the save path through SavePath,
 * and passes link and path to Thread_test, which starts the workers. The file name field is only
 * written, never read, so typed text there has no effect.
 */
package org.jalleren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

//生成主窗口模块 这里都写层一起的 没有分开
public class mainwindow {
	/**
	 * A plain method that shares the class name, not a constructor, so it must be called on an
	 * instance to build the window.
	 */
	public void mainwindow() {
		JFrame window = new JFrame("unigle下载器");
		window.setSize(400, 330);// 设置界面大小
		window.setLocationRelativeTo(null);// 设置界面居中
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);// 设置点击关闭时进程直接关闭，不留后台
		// With no layout manager, each control needs setBounds, or it has zero size and does not
		// show.
		window.setLayout(null);// 设置控件位置为绝对位置 不流动
		DownloadURLfilename downfile = new DownloadURLfilename();//初始化下载地址名称模块

		JLabel jLabel = new JLabel("链接地址 :");
		JTextField jTextField = new JTextField();
		jLabel.setBounds(40, 60, 60, 30);
		jTextField.setBounds(110, 60, 200, 30);

		JLabel jLabel1 = new JLabel("文件名 :");
		JTextField jTextField1 = new JTextField();
		jLabel1.setBounds(40, 110, 60, 30);
		jTextField1.setBounds(110, 110, 200, 30);
		jTextField1.setText("自动生成");

		JLabel jLabel2 = new JLabel("保存路径 :");
		JTextField jTextField2 = new JTextField();
		jLabel2.setBounds(40, 160, 60, 30);
		jTextField2.setBounds(110, 160, 140, 30);
		jTextField2.setText("");

		JButton jButton = new JButton("下载"); 
		JButton jButton1 = new JButton("退出");
		JButton jButton2 = new JButton("选择目录");
		jButton.setBounds(110, 220, 60, 30);
		jButton1.setBounds(210, 220, 60, 30);
		jButton2.setBounds(260, 160, 90, 30);

		//选择下载路径事件
		jButton2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser fileChooser = new JFileChooser();
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int option = fileChooser.showSaveDialog(null);
				if (option == JFileChooser.APPROVE_OPTION) {
					File file = fileChooser.getSelectedFile();
					// The chosen folder goes into the save field; SavePath later creates it if it
					// is missing.
					jTextField2.setText(file.getPath());
				}

			}
		});
		//点击下载按钮动作事件
		jButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog is modal, so work starts only after it is closed. The rest runs on
				// the event thread, where Thread_test's length request blocks the window until it
				// returns.
				JOptionPane.showMessageDialog(null,"正在下载请稍后......");
				//获取下载地址 保存到临时变量
				String tmp_URL = null;
				tmp_URL = jTextField.getText();
				//获取下载地址的文件名
				String tmp_filename = downfile.GetURL(tmp_URL);
				//获取下载地址的文件名写入显示到窗口
				jTextField1.setText(tmp_filename);
				String tmp_savepath;
				SavePath savePath = new SavePath();
				tmp_savepath = savePath.savepath(jTextField2.getText(),tmp_filename);
				Thread_test downloadthread = new Thread_test();
				downloadthread.Thread_test(tmp_URL,tmp_savepath);
			}
		});

		//点击退出按钮
		jButton1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		//窗口上方说明文字定义
		JTextField jTextField3 = new JTextField("默认保存路径为软件内download文件夹");
		jTextField3.setBounds(40, 10, 300, 30);
		jTextField3.setHorizontalAlignment(JTextField.CENTER);
		
		
		// 将创建的控件添加到窗口中去
		window.add(jButton);
		window.add(jButton1);
		window.add(jLabel);
		window.add(jTextField);
		window.add(jLabel1);
		window.add(jTextField1);
		window.add(jLabel2);
		window.add(jButton2);
		window.add(jTextField2);
		window.add(jTextField3);
		// 使窗口变为可见
		window.setVisible(true);

	}
	
}
