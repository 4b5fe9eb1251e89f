/*
 * Drives the Swing UI from a test thread. open starts the main window and finds it by title. all
 * walks the component tree recursively. await polls every showing window until one matches.
 * message and close read and dispose JOptionPane dialogs.
 */
package org.jalleren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

//测试用：像 Run 一样打开主窗口，查找控件和弹出的窗口
class Ui {
	static JFrame open() {
		// The frame is then looked up among showing frames by title, so it must already be visible
		// when this call returns, or open fails.
		new mainwindow().mainwindow();
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && "unigle下载器".equals(f.getTitle())) {
				return (JFrame) f;
			}
		}
		throw new AssertionError("主窗口没有出现");
	}

	static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Depth-first, so the order of the results follows the component tree, and tests index
		// into it by that order.
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				found.add(type.cast(k));
			}
			if (k instanceof Container) {
				found.addAll(all((Container) k, type));
			}
		}
		return found;
	}

	static JButton button(Container c, String text) {
		for (JButton b : all(c, JButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("没有按钮 " + text);
	}

	//等待（最多30秒）一个符合条件的窗口显示出来
	static Window await(Predicate<Window> p) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && p.test(w)) {
					return w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("窗口没有出现");
	}

	static String message(Window w) {
		List<JOptionPane> panes = all(w, JOptionPane.class);
		// A window without an option pane yields an empty string, so predicates can call equals or
		// contains without checking for null.
		return panes.isEmpty() ? "" : String.valueOf(panes.get(0).getMessage());
	}

	//关闭提示窗口，返回其中的文字
	static String close(Window w) throws Exception {
		String text = message(w);
		// Disposed on the event thread and waited for, so a later await cannot find this same
		// window still showing.
		SwingUtilities.invokeAndWait(w::dispose);
		return text;
	}
}
