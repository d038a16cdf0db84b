/*
 * Plain data holder for one soft_module_LoaiMau row, with Lombok-generated constructors, getters,
 * setters and toString.
 */
package com.rallerel.bieumaitailieu.model;

import java.util.Date;

import lombok.*;

@AllArgsConstructor @Getter @NoArgsConstructor @Setter @ToString
public class LoaiMau {

	private long _loaiMauId;
	private long _groupId;
	private long _userId;
	private Date _createDate;
	private Date _modifiedDate;
	private long _type;
	private String _title;
	private String _description;
	private boolean _active;

}
