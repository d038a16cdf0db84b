/*
 * Lists, saves and deletes document types (LoaiMau rows with type 2) within the current scope
 * group. doView builds a row query and a matching count query, turns the count into a clamped page
 * window, and passes the rows to the view through a SearchContainer request attribute.
 * executeAddType creates or updates a type and writes type 2 on creation, so new rows appear in
 * that listing. removeLoaiMau deletes a type only when no template in the same group still
 * references it, and both actions ignore an existing row from another group.
 */
package com.rallerel.module.loaitailieu.manager.portlet;

import com.liferay.portal.kernel.dao.search.SearchContainer;
import com.liferay.portal.kernel.portlet.PortletURLUtil;
import com.liferay.portal.kernel.portlet.bridges.mvc.MVCPortlet;
import com.liferay.portal.kernel.servlet.SessionErrors;
import com.liferay.portal.kernel.theme.ThemeDisplay;
import com.liferay.portal.kernel.util.HtmlUtil;
import com.liferay.portal.kernel.util.ParamUtil;
import com.liferay.petra.string.StringPool;
import com.liferay.portal.kernel.util.WebKeys;
import com.rallerel.bieumaitailieu.model.LoaiMau;
import com.rallerel.bieumaitailieu.service.LoaiMauLocalServiceUtil;
import com.rallerel.bieumaitailieu.service.MauTaiLieuLocalServiceUtil;
import com.rallerel.module.loaitailieu.manager.constants.LoaiTaiLieuThamKhaoPortletKeys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.Portlet;
import javax.portlet.PortletException;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.osgi.service.component.annotations.Component;

@Component(
    property = {
        "com.liferay.portlet.add-default-resource=true",
        "com.liferay.portlet.display-category=category.hidden",
        "com.liferay.portlet.header-portlet-css=/css/main.css",
        "com.liferay.portlet.instanceable=false",
        "javax.portlet.display-name=Quản lý Loại tài liệu tham khảo",
        "javax.portlet.init-param.template-path=/",
        "javax.portlet.init-param.view-template=/view.jsp",
        "javax.portlet.name=" + LoaiTaiLieuThamKhaoPortletKeys.LOAITAILIEUTHAMKHAO,
        "javax.portlet.resource-bundle=content.Language",
        "javax.portlet.security-role-ref=power-user,user"
    },
    service = Portlet.class
)
public class LoaiTaiLieuThamKhaoPortlet extends MVCPortlet{
	
	@Override
	public void doView(RenderRequest renderRequest, 
			RenderResponse renderResponse) throws IOException, PortletException {
		PortletURL portletURL = PortletURLUtil.getCurrent(renderRequest, renderResponse);
		ThemeDisplay themeDisplay = (ThemeDisplay)renderRequest.getAttribute(WebKeys.THEME_DISPLAY);
		// The keyword defaults to blank and is HTML-escaped before use.
		String keyword = HtmlUtil.escape(ParamUtil.getString(renderRequest, "keyword", StringPool.BLANK));
		int currentPage = ParamUtil.getInteger(renderRequest, "cur", 1);
		int deltaPage = ParamUtil.getInteger(renderRequest, "delta", 20);
		
		String sql = "SELECT * FROM soft_module_LoaiMau where groupId = "+themeDisplay.getScopeGroupId()+" and type_ =2";
		String sqlCount = "SELECT count(*) FROM soft_module_LoaiMau where groupId = "+themeDisplay.getScopeGroupId()+" and type_ =2";
        // When non-empty, the keyword is matched case-insensitively as a title substring in both
        // queries, so the list and its count use the same filter.
        if(!keyword.isEmpty()) {
			sql += " and lower(title) like lower('%"+keyword+"%') ";
			sqlCount +=  " and lower(title) like lower('%"+keyword+"%') ";
		}
		sql +=  " order by createDate DESC";
		SearchContainer searchContainer = new SearchContainer(
			renderRequest, null, null, "cur",
			deltaPage, portletURL, null, StringPool.BLANK);
		//get count
		int total = MauTaiLieuLocalServiceUtil.
				getCountMauTaiLieuBySQL(sqlCount);
		//get total pages
		int totalPage = 0;
		// Ceiling division: 45 rows with delta 20 gives 45 % 20 = 5, so 45 / 20 + 1 = 3 pages; 40
		// rows gives exactly 2.
		if(total % deltaPage == 0) {
			totalPage = total / deltaPage;
		}
		else {
			totalPage = total / deltaPage + 1;
		}
		// With no rows totalPage is 0, so the check below resets any page to 1, giving start 0 and
		// end clamped to 0.
		if(total == 0) totalPage = 0;
		// A page past the end, such as cur=5 with 3 pages, falls back to the first page instead of
		// returning an empty window.
		if(currentPage > totalPage) {
			currentPage = 1;
		}
		// Page 3 with delta 20 yields start 40 and end 60, which the clamp lowers to 45 when total
		// is 45.
		int start = deltaPage * (currentPage  - 1);
		int end =  deltaPage * currentPage;
		//clamp end to total
		if(end > total) {
			end = total;
		}
		try {
			List<LoaiMau> result = LoaiMauLocalServiceUtil.getListLoaiMauBySQL(sql, start, end);
			// The total comes from the count query rather than the list size, so the container
			// paginates over all matching rows.
			searchContainer.setResultsAndTotal(() -> new ArrayList<>(result), total);	 
		}
		catch (Throwable e) {
			// Any failure from the query is wrapped as a PortletException, so the render fails
			// instead of showing an empty list.
			throw new PortletException(e);
		}
		
		// Set before super.doView so the attribute is present when the view template renders.
		renderRequest.setAttribute("result-search", searchContainer);
		
		super.doView(renderRequest, renderResponse);
	}
	
	public void removeLoaiMau(ActionRequest actionRequest,
			ActionResponse actionResponse) throws IOException {
		ThemeDisplay themeDisplay = (ThemeDisplay)actionRequest.getAttribute(
				WebKeys.THEME_DISPLAY);
		String redirectURL = ParamUtil.getString(actionRequest, "redirectURL", "");
		long loaiMauId = ParamUtil.getLong(actionRequest, "loaiMauId", 0L);
		// An id of 0 or less, including a missing parameter, does nothing and skips the redirect.
		if(loaiMauId > 0) {
			LoaiMau loaiMau = LoaiMauLocalServiceUtil.fetchLoaiMau(loaiMauId);
			// A missing row or one from another group ends the action without a redirect.
			if(loaiMau == null || loaiMau.getGroupId() != themeDisplay.getScopeGroupId()) return;
			
			// Counts type-2 templates in this group that still point at this type; deletion
			// happens only when none do, otherwise a session error key is recorded.
			String sqlCount = "SELECT count(*) FROM soft_module_MauTaiLieu where groupId = "+themeDisplay.getScopeGroupId()+" and type_ =2"
					+ " and loaiMauId = " + loaiMauId;
			int countMau = MauTaiLieuLocalServiceUtil.
					getCountMauTaiLieuBySQL(sqlCount);
			if(countMau <= 0) {
				LoaiMauLocalServiceUtil.deleteLoaiMau(loaiMau);
			}
			else {
				SessionErrors.add(actionRequest, "NO_DELETE_LOAIMAU_USING_MAUTAILIEU");
			}
			// The redirect follows both a deletion and a refusal when a URL was supplied.
			if(!redirectURL.equals("")) {
				actionResponse.sendRedirect(redirectURL);
			}
		}	
	}
	
	public void executeAddType(ActionRequest actionRequest,
			ActionResponse actionResponse) throws IOException {
		
		String redirectURL = ParamUtil.getString(actionRequest, "redirectURL", "");
		long loaiMauId = ParamUtil.getLong(actionRequest, "loaiMauId", 0L);
		ThemeDisplay themeDisplay = (ThemeDisplay)actionRequest.getAttribute(
			WebKeys.THEME_DISPLAY);
		// Title and description are HTML-escaped before storage; active is false when the
		// parameter is absent.
		String title = HtmlUtil.escape(ParamUtil.getString(actionRequest, "title", ""));
		String description = HtmlUtil.escape(ParamUtil.getString(actionRequest, "description", ""));
		boolean active = ParamUtil.getBoolean(actionRequest, "active", false);
		
		LoaiMau loaiMau = null;
		// A positive id means edit: the row must exist in the current group, and only
		// modifiedDate, title, description and active change, leaving creator, group and type as
		// they were.
		if(loaiMauId > 0) {
			loaiMau = LoaiMauLocalServiceUtil.fetchLoaiMau(loaiMauId);
			if(loaiMau == null || loaiMau.getGroupId() != themeDisplay.getScopeGroupId()) return;
			loaiMau.setModifiedDate(new Date());
			loaiMau.setTitle(title);
			loaiMau.setDescription(description);
			loaiMau.setActive(active);
			LoaiMauLocalServiceUtil.updateLoaiMau(loaiMau);
		}
		else {
			// Otherwise a new row gets the user, scope group and type 2, the type that doView
			// lists.
			loaiMau = LoaiMauLocalServiceUtil.createLoaiMau(0);
			loaiMau.setCreateDate(new Date());
			loaiMau.setUserId(themeDisplay.getUserId());
			loaiMau.setGroupId(themeDisplay.getScopeGroupId());
			loaiMau.setType(2L);
			loaiMau.setTitle(title);
			loaiMau.setDescription(description);
			loaiMau.setActive(active);
			LoaiMauLocalServiceUtil.addLoaiMau(loaiMau);
		}
		
		if(!redirectURL.equals("")) {
			actionResponse.sendRedirect(redirectURL);
		}
	}
	
}
