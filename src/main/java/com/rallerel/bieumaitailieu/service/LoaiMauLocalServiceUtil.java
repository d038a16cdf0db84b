/*
 * Stores LoaiMau rows in the soft_module_LoaiMau table through plain JDBC on the portal DataAccess
 * connection. Every method goes through execute, which binds parameters by position and maps any
 * result set with a caller function. Adding inserts a bare row holding only the id, then fills
 * every other column through updateLoaiMau.
 */
package com.rallerel.bieumaitailieu.service;

import com.liferay.petra.function.UnsafeFunction;
import com.liferay.portal.kernel.dao.jdbc.DataAccess;
import com.rallerel.bieumaitailieu.model.LoaiMau;

import java.sql.*;
import java.util.*;
import java.util.Date;

public class LoaiMauLocalServiceUtil {

	public static LoaiMau addLoaiMau(LoaiMau loaiMau) {
		// An id of 0 means unassigned: the new id is the current maximum plus one. On an empty
		// table, max gives SQL NULL, which reads as 0, so the id is 1.
		if (loaiMau.getLoaiMauId() == 0) {
			loaiMau.setLoaiMauId(MauTaiLieuLocalServiceUtil.getCountMauTaiLieuBySQL("SELECT max(loaiMauId) FROM soft_module_LoaiMau") + 1);
		}
		execute("insert into soft_module_LoaiMau (loaiMauId) values (?)", null, loaiMau.getLoaiMauId());
		return updateLoaiMau(loaiMau);
	}

	public static LoaiMau createLoaiMau(long loaiMauId) {
		return new LoaiMau(loaiMauId, 0, 0, null, null, 0, null, null, false);
	}

	public static LoaiMau deleteLoaiMau(LoaiMau loaiMau) {
		execute("delete from soft_module_LoaiMau where loaiMauId = ?", null, loaiMau.getLoaiMauId());
		return loaiMau;
	}

	public static LoaiMau fetchLoaiMau(long loaiMauId) {
		// Reads at most one row, and gives null when the id is absent.
		return getListLoaiMauBySQL("SELECT * FROM soft_module_LoaiMau where loaiMauId = ?", 0, 1, loaiMauId).stream().findFirst().orElse(null);
	}

	public static List<LoaiMau> getListLoaiMauBySQL(String sql, int start, int end, Object... params) {
		return execute(sql, resultSet -> {
			List<LoaiMau> list = new ArrayList<>();
			// start and end are zero-based row positions, with end exclusive: start 2 and end 4
			// keep the third and fourth rows, and the loop stops early when rows run out.
			for (int i = 0; i < end && resultSet.next(); i++) {
				if (i >= start) {
					list.add(new LoaiMau(
						resultSet.getLong("loaiMauId"), resultSet.getLong("groupId"), resultSet.getLong("userId"), resultSet.getTimestamp("createDate"),
						resultSet.getTimestamp("modifiedDate"), resultSet.getLong("type_"), resultSet.getString("title"), resultSet.getString("description"),
						resultSet.getBoolean("active_")));
				}
			}
			return list;
		}, params);
	}

	public static LoaiMau updateLoaiMau(LoaiMau loaiMau) {
		execute(
			"update soft_module_LoaiMau set groupId=?, userId=?, createDate=?, modifiedDate=?, title=?, description=?, active_=?, type_=? where loaiMauId=?", null,
			loaiMau.getGroupId(), loaiMau.getUserId(), loaiMau.getCreateDate(), loaiMau.getModifiedDate(), loaiMau.getTitle(), loaiMau.getDescription(),
			loaiMau.isActive(), loaiMau.getType(), loaiMau.getLoaiMauId());
		return loaiMau;
	}

	static <T> T execute(String sql, UnsafeFunction<ResultSet, T, SQLException> function, Object... params) {
		try (Connection connection = DataAccess.getConnection(); PreparedStatement preparedStatement = connection.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				// java.util.Date arguments are bound as Timestamp, which keeps the time of day.
				preparedStatement.setObject(i + 1, params[i] instanceof Date ? new Timestamp(((Date)params[i]).getTime()) : params[i]);
			}
			// The function runs only when the statement yields a result set, so updates return
			// null and their callers may pass a null function.
			return preparedStatement.execute() ? function.apply(preparedStatement.getResultSet()) : null;
		}
		catch (SQLException sqlException) {
			throw new RuntimeException(sqlException);
		}
	}

}
