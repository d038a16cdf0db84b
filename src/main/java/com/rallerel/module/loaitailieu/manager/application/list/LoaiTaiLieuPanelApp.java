/*
 * Adds the document-type management portlet to the control panel category keyed "ManagerTaiLieu"
 * at order 100. getPortletId and the injected portlet reference both use the same key constant, so
 * the panel entry points at the portlet registered under that name.
 */
package com.rallerel.module.loaitailieu.manager.application.list;

import com.liferay.application.list.BasePanelApp;
import com.liferay.application.list.PanelApp;
import com.liferay.portal.kernel.model.Portlet;
import com.rallerel.module.loaitailieu.manager.constants.LoaiTaiLieuThamKhaoPortletKeys;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

/**
 * @description Bảng điều khiển quản lý loại tài liệu.
 */
@Component(property = {
    "panel.app.order:Integer=100",
    "panel.category.key=ManagerTaiLieu"
}, service = PanelApp.class)
public class LoaiTaiLieuPanelApp extends BasePanelApp {

	@Override
	public Portlet getPortlet() {
		return _portlet;
	}

	@Override
	public String getPortletId() {
		return LoaiTaiLieuThamKhaoPortletKeys.LOAITAILIEUTHAMKHAO;
	}

	// Binds only the portlet whose javax.portlet.name equals the shared key.
	@Reference(
			target = "(javax.portlet.name=" + LoaiTaiLieuThamKhaoPortletKeys.LOAITAILIEUTHAMKHAO + ")"
	)
	private Portlet _portlet;
}
