INSERT INTO profile_runtime VALUES
	(1, 'Model', '{"name":"Customer profile","dataSource":"CRM","dataSourceType":"Model"}'),
	(2, 'Connection', '{"name":"Connection profile","dataSource":"orders_db","dataSourceType":"JDBC"}'),
	(3, 'File', '{"name":"File profile","dataSource":"orders.csv","dataSourceType":"CSV"}'),
	(4, 'Model', 'not JSON');

INSERT INTO profile_runtime_table VALUES
	(10, 1, 'Sales', 'CUSTOMER', 120),
	(11, 1, 'Sales', 'ORDERS', 80),
	(20, 2, 'Sales', 'ORDERS', 5),
	(30, 3, 'Sales', 'ORDERS', 7);

INSERT INTO column_statistics (profile_table_runtime_id, column_name, statistics_name, aggregator_type, statistics) VALUES
	(10, 'CITY', 'ValueFrequency', 'FrequencyAggregator', '{"type":"java.lang.String","results":{"Paris":10,"Rome":25,"Oslo":5}}'),
	(10, 'CITY', 'SemanticType', 'SemanticTypeAggregator', '{"type":"java.lang.String","results":{"Town":40}}'),
	(10, 'SINCE', 'DateRange', 'DateAggregator', '{"type":"java.util.Date","results":{"minDate":1700000000000}}'),
	(10, 'SINCE', 'DateFrequency', 'DateAggregator', '{"type":"java.util.Date","results":{"1600000000000":3,"1650000000000":9}}'),
	(11, 'AMOUNT', 'RangeBucket', 'RangeAggregator', '{"type":"java.lang.Double","results":{"0-100":60,"100-500":20}}'),
	(20, 'AMOUNT', 'RangeBucket', 'RangeAggregator', '{"type":"java.lang.Double","results":{"0-100":5}}'),
	(30, 'AMOUNT', 'RangeBucket', 'RangeAggregator', '{"type":"java.lang.Double","results":{"0-100":7}}');
