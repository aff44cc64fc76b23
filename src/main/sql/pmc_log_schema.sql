-- Schema of the log database (DatabaseDebug/aop.sqlite, LogDataBaseHandler): the debug trace rows
-- that LogDataSyncService uploads (SyncDebugTraceLogger) and purges by logtime.
CREATE TABLE Logger (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  logtime TEXT,
  ClassName TEXT,
  MethodName TEXT,
  Params TEXT,
  MethodResult TEXT,
  ExecutionTime TEXT,
  ServerUpdatedStatus TEXT
);
