create table if not exists soft_module_LoaiMau (loaiMauId bigint primary key, groupId bigint, userId bigint, createDate timestamp null, modifiedDate timestamp null, title varchar(255), description varchar(4000), active_ boolean, type_ bigint);
create table if not exists soft_module_MauTaiLieu (mauTaiLieuId bigint primary key, groupId bigint, loaiMauId bigint, type_ bigint);
