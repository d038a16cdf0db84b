/*
 * Returns the int in the first column of the query's first row, or 0 if there is none.
 */
package com.rallerel.bieumaitailieu.service;

public class MauTaiLieuLocalServiceUtil {

	public static int getCountMauTaiLieuBySQL(String sql) {
		return LoaiMauLocalServiceUtil.execute(sql, resultSet -> resultSet.next() ? resultSet.getInt(1) : 0);
	}

}
