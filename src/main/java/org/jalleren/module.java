/*
 * Contract for turning a folder and a file name into a save path.
 */
package org.jalleren;

//模块接口定义，方便扩充功能
public interface module {
public String savepath(String path,String filename);
}
