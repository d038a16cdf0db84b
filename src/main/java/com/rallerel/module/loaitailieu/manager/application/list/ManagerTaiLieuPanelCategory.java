/*
 * Registers an OSGi PanelCategory under site administration, keyed ManagerTaiLieu and labelled
 * from the locale resource bundle.
 */
package com.rallerel.module.loaitailieu.manager.application.list;

import com.liferay.application.list.BasePanelCategory;
import com.liferay.application.list.PanelCategory;
import com.liferay.portal.kernel.language.LanguageUtil;
import com.liferay.portal.kernel.util.ResourceBundleUtil;

import java.util.Locale;

import org.osgi.service.component.annotations.Component;

@Component(property = "panel.category.key=site_administration", service = PanelCategory.class)
public class ManagerTaiLieuPanelCategory extends BasePanelCategory {

	@Override
	public String getKey() {
		return "ManagerTaiLieu";
	}

	@Override
	public String getLabel(Locale locale) {
		// The key doubles as the language key, so the bundle needs an entry named ManagerTaiLieu.
		return LanguageUtil.get(ResourceBundleUtil.getBundle(locale, getClass()), getKey());
	}

}
