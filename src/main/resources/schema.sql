CREATE TABLE IF NOT EXISTS sys_users (
	user_id VARCHAR(64) NOT NULL PRIMARY KEY,
	user_name VARCHAR(64) NOT NULL UNIQUE,
	password CHAR(32) NOT NULL,
	user_job VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS sys_dict (
	dict_tp VARCHAR(32) NOT NULL,
	dict_cd VARCHAR(32) NOT NULL,
	dict_nm VARCHAR(64) NOT NULL,
	PRIMARY KEY (dict_tp, dict_cd)
);

CREATE TABLE IF NOT EXISTS busines (
	busine_id VARCHAR(64) NOT NULL PRIMARY KEY,
	origin_id VARCHAR(64),
	busine_origin VARCHAR(10) NOT NULL,
	busine_type VARCHAR(32),
	busine_address VARCHAR(255),
	create_tm DATETIME NOT NULL,
	update_tm DATETIME,
	busine_status VARCHAR(2) NOT NULL DEFAULT '1',
	busine_uid VARCHAR(64),
	busine_unm VARCHAR(64),
	busine_desc VARCHAR(1000),
	job VARCHAR(64),
	merit VARCHAR(32),
	merit_view VARCHAR(500),
	merit_user VARCHAR(64),
	merit_tm DATETIME
);

CREATE TABLE IF NOT EXISTS busine_workflow (
	work_flow_id VARCHAR(64) NOT NULL PRIMARY KEY,
	busine_id VARCHAR(64) NOT NULL,
	handle_user_id VARCHAR(64),
	last_handle_user_id VARCHAR(64),
	handle_tm DATETIME(3) NOT NULL,
	status VARCHAR(2),
	handle_view VARCHAR(1000),
	INDEX (busine_id)
);

CREATE TABLE IF NOT EXISTS busine_image (
	image_id VARCHAR(64) NOT NULL PRIMARY KEY,
	busine_id VARCHAR(64),
	work_flow_id VARCHAR(64),
	img_url VARCHAR(500) NOT NULL,
	type VARCHAR(4),
	INDEX (busine_id)
);

CREATE TABLE IF NOT EXISTS busine_exposure (
	exposure_id VARCHAR(64) NOT NULL PRIMARY KEY,
	exposure_status VARCHAR(2) NOT NULL DEFAULT '0',
	handle_tm DATETIME
);

CREATE TABLE IF NOT EXISTS water_quality_model (
	uuid VARCHAR(64) NOT NULL PRIMARY KEY,
	rvcd VARCHAR(32),
	rvnm VARCHAR(64),
	qua_ades VARCHAR(64),
	plan_tp VARCHAR(32),
	crt_dt DATETIME,
	tm DATETIME NOT NULL,
	qua_at FLOAT,
	qua_ntu FLOAT,
	qua_cond FLOAT,
	qua_ph FLOAT,
	qua_do FLOAT
);
