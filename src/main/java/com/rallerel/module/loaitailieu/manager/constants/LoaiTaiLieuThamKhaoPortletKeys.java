/*
 * Holds the portlet name shared by the panel entry and the portlet registration.
 */
package com.rallerel.module.loaitailieu.manager.constants;

/**
 * @description Key của portlet
 */
public class LoaiTaiLieuThamKhaoPortletKeys {
	
	public static final String LOAITAILIEUTHAMKHAO = "com_rallerel_module_loaitailieu_manager_LoaiTaiLieuThamKhaoPortlet";
	
}
