DELETE FROM busine_image;
DELETE FROM busine_workflow;
DELETE FROM busines;
DELETE FROM busine_exposure;
DELETE FROM sys_dict;
DELETE FROM sys_users;
DELETE FROM water_quality_model;
INSERT INTO sys_users VALUES ('u1', 'zhang', MD5('secret'), 'xh'), ('u2', 'li', MD5('pw'), 'zf');
INSERT INTO sys_dict VALUES ('BZTP', '01', 'litter'), ('BZTP', '02', 'sewage');
INSERT INTO busine_exposure (exposure_id) VALUES ('e1');
INSERT INTO busines (busine_id, origin_id, busine_origin, busine_type, create_tm, busine_status, busine_unm, job) VALUES
('b1', NULL, 'hzxh', '01', NOW(), '2', 'zhangsan', 'xh'),
('b2', 'e1', 'gzjb', '02', NOW(), '1', 'wangwu', 'zf'),
('b3', NULL, 'hzxh', '02', '2020-01-05 10:00:00', '3', 'zhangsan', 'xh'),
('b4', NULL, 'gzjb', '01', NOW(), '5', 'wangwu', 'zf');
INSERT INTO busine_workflow VALUES
('w1', 'b1', 'u2', 'u1', NOW(3) - INTERVAL 1 MINUTE, '2', 'please'),
('w2', 'b3', 'u1', 'u1', NOW(3), '3', 'done'),
('w3', 'b4', 'u2', 'u1', NOW(3), '5', 'enforce');
INSERT INTO busine_image VALUES ('i1', 'b3', 'w2', 'target/i1.jpg', '11');
