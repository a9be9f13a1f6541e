-- 建表脚本：程序启动时执行，表已存在时跳过
CREATE TABLE IF NOT EXISTS fcb (
    id varchar(64) PRIMARY KEY,
    pro_name varchar(200),
    pc_year varchar(10),
    pc_unit varchar(200)
);
CREATE TABLE IF NOT EXISTS sla (
    id varchar(64) PRIMARY KEY,
    fldm varchar(50),
    pro_no varchar(100),
    pro_name varchar(200),
    xmbs varchar(100),
    cbr varchar(50),
    approval_no varchar(100),
    approval_unit varchar(200),
    pzrq date,
    approval_area double precision DEFAULT 0,
    land_use_unit varchar(200),
    address varchar(500),
    bz varchar(1000),
    chy varchar(50),
    chrq date,
    zjy varchar(50),
    zjrq date,
    xxlry varchar(50),
    input_time timestamp,
    xzqdm varchar(20),
    ssqy varchar(100),
    bsm varchar(100),
    ywid varchar(100),
    status integer DEFAULT 0,
    coords text
);
CREATE TABLE IF NOT EXISTS sls (LIKE sla INCLUDING ALL);
CREATE TABLE IF NOT EXISTS sp (LIKE sla INCLUDING ALL);
CREATE TABLE IF NOT EXISTS fcp (LIKE sla INCLUDING ALL, fcb_id varchar(64));
-- 项目进展数据与最终数据，按项目id(proinsid)关联
CREATE TABLE IF NOT EXISTS sla_progress (LIKE sla INCLUDING DEFAULTS, proinsid varchar(64));
CREATE TABLE IF NOT EXISTS sla_final (LIKE sla INCLUDING DEFAULTS, proinsid varchar(64));
CREATE TABLE IF NOT EXISTS sls_progress (LIKE sla INCLUDING DEFAULTS, proinsid varchar(64));
CREATE TABLE IF NOT EXISTS sls_final (LIKE sla INCLUDING DEFAULTS, proinsid varchar(64));
CREATE TABLE IF NOT EXISTS fcp_progress (LIKE fcp INCLUDING DEFAULTS, proinsid varchar(64));
CREATE TABLE IF NOT EXISTS fcp_final (LIKE fcp INCLUDING DEFAULTS, proinsid varchar(64));
CREATE TABLE IF NOT EXISTS perm (
    id varchar(64) PRIMARY KEY,
    resource_key varchar(50),
    role_id varchar(64),
    operation varchar(50)
);
