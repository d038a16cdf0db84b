/*
 * Runs the portlet's action and render commands through the static run helper against a fresh H2
 * database for each test, then checks the LoaiMau rows it lists.
 */
package com.rallerel.module.loaitailieu.manager.portlet;

import static com.rallerel.bieumaitailieu.service.LoaiMauLocalServiceUtil.*;
import static org.junit.Assert.*;
import static portal.PortalStandIn.*;

import com.liferay.portal.kernel.dao.search.SearchContainer;
import com.liferay.portal.kernel.servlet.SessionErrors;
import com.rallerel.bieumaitailieu.model.LoaiMau;

import java.util.List;

import org.junit.*;

public class LoaiTaiLieuThamKhaoPortletTest {

	@Before
	public void setUp() throws Exception {
		// nanoTime gives each test its own in-memory database. The seeds differ in group, type and
		// title case, and the single MauTaiLieu row is what testRemove expects to block deleting
		// type 4.
		start("jdbc:h2:mem:" + System.nanoTime() + ";DB_CLOSE_DELAY=-1").getConnection().createStatement().execute("insert into soft_module_LoaiMau (loaiMauId, groupId, type_, title, createDate) values (1, 20121, 2, 'Hop', '2001-01-01'), (2, 0, 2, 'Hop', null), (3, 20121, 1, 'Hop', null), (4, 20121, 2, 'Ban', '2002-01-01'), (5, 20121, 2, 'hop', '2003-01-01'); insert into soft_module_MauTaiLieu values (1, 20121, 4, 2)");
	}

	@Test
	public void testAdd() throws Exception {
		run("executeAddType", "title=A & B");
		LoaiMau loaiMau = _render().get(0);
		// Id 6 is the seeded maximum 5 plus one; the title is expected HTML-escaped, and the user
		// id is the one the helper reports.
		assertEquals("6 A &amp; B 20125", loaiMau.getLoaiMauId() + " " + loaiMau.getTitle() + " " + loaiMau.getUserId());
	}

	@Test
	public void testEdit() throws Exception {
		run("executeAddType", "loaiMauId=1", "title=Moi", "description=Mo ta", "active=true");
		LoaiMau loaiMau = _render().get(2);
		assertEquals("1 Moi Mo ta true true", loaiMau.getLoaiMauId() + " " + loaiMau.getTitle() + " " + loaiMau.getDescription() + " " + loaiMau.isActive() + " " + (loaiMau.getModifiedDate() != null));
	}

	@Test
	public void testList() throws Exception {
		// Rows 2 (group 0) and 3 (type 1) are expected to be left out, and the rest sorted newest
		// createDate first; the keyword match ignores case, and cur=2 with delta=2 is the second
		// page of two.
		assertEquals("[5, 4, 1]", _ids());
		assertEquals("[5, 1]", _ids("keyword=HOP"));
		assertEquals("[1]", _ids("cur=2", "delta=2"));
	}

	@Test
	public void testRemove() throws Exception {
		assertTrue(SessionErrors.contains(run("removeLoaiMau", "loaiMauId=4"), "NO_DELETE_LOAIMAU_USING_MAUTAILIEU"));
		run("removeLoaiMau", "loaiMauId=1");
		run("removeLoaiMau", "loaiMauId=2");
		// Row 2 lies outside group 20121, so its removal is expected to leave it in place.
		assertNotNull(fetchLoaiMau(2));
		assertEquals("[5, 4]", _ids());
	}

	private String _ids(String... params) throws Exception {
		return String.valueOf(_render(params).stream().map(LoaiMau::getLoaiMauId).toList());
	}

	private List<LoaiMau> _render(String... params) throws Exception {
		return ((SearchContainer<LoaiMau>)run("render", params).getAttribute("result-search")).getResults();
	}

}
