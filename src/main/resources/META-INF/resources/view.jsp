<%@ taglib uri="http://java.sun.com/portlet_2_0" prefix="portlet" %>
<%@ taglib uri="http://liferay.com/tld/aui" prefix="aui" %>
<%@ taglib uri="http://liferay.com/tld/ui" prefix="liferay-ui" %>
<%@ page import="com.liferay.portal.kernel.util.*,com.rallerel.bieumaitailieu.model.*,com.rallerel.bieumaitailieu.service.*" %>

<%
LoaiMau editLoaiMau = LoaiMauLocalServiceUtil.fetchLoaiMau(ParamUtil.getLong(request, "loaiMauId"));

if (editLoaiMau == null) {
	editLoaiMau = new LoaiMau();
}
%>
<portlet:renderURL var="viewURL" />
<portlet:actionURL name="executeAddType" var="executeAddTypeURL" />

<liferay-ui:error key="NO_DELETE_LOAIMAU_USING_MAUTAILIEU" message="loai-mau-dang-dung" />

<aui:form action="<%= viewURL %>" name="searchFm">
	<aui:input name="keyword" />
</aui:form>

<aui:form action="<%= executeAddTypeURL %>">
	<aui:input name="loaiMauId" type="hidden" value="<%= editLoaiMau.getLoaiMauId() %>" />
	<aui:input name="redirectURL" type="hidden" value="<%= viewURL %>" />
	<aui:input name="title" value="<%= HtmlUtil.unescape(editLoaiMau.getTitle()) %>" />
	<aui:input name="description" value="<%= HtmlUtil.unescape(editLoaiMau.getDescription()) %>" />
	<aui:input name="active" type="checkbox" value="<%= editLoaiMau.isActive() %>" />
	<aui:button type="submit" />
</aui:form>

<liferay-ui:search-container searchContainer="${requestScope['result-search']}">
	<liferay-ui:search-container-row className="com.rallerel.bieumaitailieu.model.LoaiMau" keyProperty="loaiMauId">
		<portlet:renderURL var="editURL"><portlet:param name="loaiMauId" value="<%= row.getPrimaryKey() %>" /></portlet:renderURL>
		<portlet:actionURL name="removeLoaiMau" var="removeLoaiMauURL"><portlet:param name="loaiMauId" value="<%= row.getPrimaryKey() %>" /><portlet:param name="redirectURL" value="<%= viewURL %>" /></portlet:actionURL>
		<liferay-ui:search-container-column-text href="<%= editURL %>" property="title" />
		<liferay-ui:search-container-column-text property="description" />
		<liferay-ui:search-container-column-text property="active" />
		<liferay-ui:search-container-column-date property="createDate" />
		<liferay-ui:search-container-column-text><liferay-ui:icon-delete url="<%= removeLoaiMauURL %>" /></liferay-ui:search-container-column-text>
	</liferay-ui:search-container-row>

	<liferay-ui:search-iterator />
</liferay-ui:search-container>
