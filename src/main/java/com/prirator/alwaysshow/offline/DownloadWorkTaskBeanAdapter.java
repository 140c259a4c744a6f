/*
 * Maps DownloadWorkTaskBean objects to a three-column SQLite table for DBFlow: an integer workID
 * primary key, workInfo_Id as a foreign key into the WorksInfoToApi table, and
 * bookChapterIDListText holding the string from getIdsJson. DBFlow's overridden hooks delegate to
 * the public helpers further down. Those helpers bind model fields to insert, update and delete
 * statements or ContentValues, and read rows back from a cursor. Reading resolves the foreign key
 * with a separate single-row query, and saving writes the linked WorksInfoToApi first. Each save,
 * insert, update and load puts the model into the model cache, and each delete removes it before
 * the row goes.
 */
package com.prirator.alwaysshow.offline;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleKeyCacheableListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleKeyCacheableModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;
import com.raizlabs.android.dbflow.sql.saveable.CacheableListModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ListModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.model.WorksInfoToApi_Table;

/**
 * Persists DownloadWorkTaskBean rows keyed by workID, whose value comes from getWorkId.
 * The model cache uses that same value as its key, so cache entries and table rows stay
 * one-to-one.
 */
public final class DownloadWorkTaskBeanAdapter extends ModelAdapter<DownloadWorkTaskBean> {

  public static final Property<Integer> workIdProperty = new Property<Integer>(DownloadWorkTaskBean.class, "workID");

  public static final Property<Integer> workInfoIdProperty = new Property<Integer>(DownloadWorkTaskBean.class, "workInfo_Id");

  public static final Property<String> bookChapterIdsProperty = new Property<String>(DownloadWorkTaskBean.class, "bookChapterIDListText");

  /**
   * The order matches the table's column order, and getAllColumnProperties hands out this same
   * shared array.
   */
  public static final IProperty[] allColumnProperties = new IProperty[]{workIdProperty,workInfoIdProperty,bookChapterIdsProperty};

  public DownloadWorkTaskBeanAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadWorkTaskBean> getModelClass() {
    return DownloadWorkTaskBean.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadWorkTaskBean`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either workID or `workID` and reach the same case. Any other
    // name, including a column of another table, throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`workID`":
        return workIdProperty;
      case "`workInfo_Id`":
        return workInfoIdProperty;
      case "`bookChapterIDListText`":
        return bookChapterIdsProperty;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return allColumnProperties;
  }

  @Override
  public final SingleModelLoader<DownloadWorkTaskBean> createSingleModelLoader() {
    // Both loaders read workID from the cursor through getCachingColumnValueFromCursor and check
    // the model cache with it before building a new instance.
    return new SingleKeyCacheableModelLoader<>(getModelClass());
  }

  @Override
  public final ListModelLoader<DownloadWorkTaskBean> createListModelLoader() {
    return new SingleKeyCacheableListModelLoader<>(getModelClass());
  }

  @Override
  protected ListModelSaver<DownloadWorkTaskBean> createListModelSaver() {
    // List saves go through a saver that also adds each saved item to the model cache.
    return createCacheableSaver();
  }

  protected CacheableListModelSaver<DownloadWorkTaskBean> createCacheableSaver() {
    return new CacheableListModelSaver<DownloadWorkTaskBean>(getModelSaver());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadWorkTaskBean model) {
    readFromCursor(cursor,model);
  }

  @Override
  public final Object getCachingId(DownloadWorkTaskBean model) {
    return cacheKey(model);
  }

  @Override
  public final boolean cachingEnabled() {
    return true;
  }

  @Override
  public final Object getCachingColumnValueFromModel(DownloadWorkTaskBean model) {
    return getCachingValue(model);
  }

  @Override
  public final Object getCachingColumnValueFromCursor(FlowCursor cursor) {
    // This reads the key straight from the current row, so a cached model can be found before any
    // object is built. It has to yield the same value as getCachingValue, or cache lookups miss.
    return cursor.getInt(cursor.getColumnIndex("workID"));
  }

  @Override
  public final void reloadRelationships(DownloadWorkTaskBean model, FlowCursor cursor) {
    restoreRelationships(model,cursor);
  }

  @Override
  public void load(DownloadWorkTaskBean model, DatabaseWrapper wrapper) {
    loadWithCache(model,wrapper);
  }

  @Override
  public void saveForeignKeys(DownloadWorkTaskBean model, DatabaseWrapper wrapper) {
    // The linked WorksInfoToApi is saved through the same wrapper. With no link, nothing is saved
    // here, and the row's workInfo_Id is later bound as NULL.
    saveWorkInfo(model,wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(DownloadWorkTaskBean model) {
    return getPrimaryClause(model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadWorkTaskBean model, int start) {
    bindInsert(statement,model,start);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DownloadWorkTaskBean model) {
    bindUpdate(statement,model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DownloadWorkTaskBean model) {
    bindDelete(statement,model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadWorkTaskBean model) {
    bindToValues(values,model);
  }

  @Override
  public final String getCreationQuery() {
    // With NO ACTION, changing or deleting a WorksInfoToApi row does not cascade to download rows.
    // The referenced table name is looked up from DBFlow's registry each time this is called.
    return "CREATE TABLE IF NOT EXISTS `DownloadWorkTaskBean`(`workID` INTEGER, `workInfo_Id` INTEGER, `bookChapterIDListText` TEXT, PRIMARY KEY(`workID`), FOREIGN KEY(`workInfo_Id`) REFERENCES " + FlowManager.getTableName(WorksInfoToApi.class) + "(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final DownloadWorkTaskBean newInstance() {
    // Returns a fresh bean whose fields are then filled by readFromCursor.
    return createBean();
  }

  @Override
  public final String[] createCachingColumns() {
    return new String[] {"`workID`"};
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order here fixes the bind positions that bindInsert uses.
    return "INSERT INTO `DownloadWorkTaskBean`(`workID`,`workInfo_Id`,`bookChapterIDListText`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // There are four placeholders: three SET values, then workID for the WHERE clause, and
    // bindUpdate fills all four.
    return "UPDATE `DownloadWorkTaskBean` SET `workID`=?,`workInfo_Id`=?,`bookChapterIDListText`=? WHERE `workID`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadWorkTaskBean` WHERE `workID`=?";
  }

  public final DownloadWorkTaskBean createBean() {
    return new DownloadWorkTaskBean();
  }

  public final Object getCachingValue(DownloadWorkTaskBean model) {
    return model.getWorkId();
  }

  public final Object cacheKey(DownloadWorkTaskBean model) {
    return getCachingValue(model);
  }

  public final void loadWithCache(DownloadWorkTaskBean model,DatabaseWrapper db) {
    super.load(model,db);
    // The model is cached after the row is read, so the cached object already holds the loaded
    // fields.
    getModelCache().addModel(cacheKey(model),model);
  }

  public final void restoreRelationships(DownloadWorkTaskBean model,FlowCursor cursor) {
    // This is the same lookup as in readFromCursor. A missing column (index -1) or a NULL value
    // clears the link. Otherwise one extra query fetches the WorksInfoToApi with a matching Id,
    // and querySingle's result is set, which is null if no such row exists.
    int index_workInfoLocalFKId = cursor.getColumnIndex("workInfo_Id");
    if (index_workInfoLocalFKId != -1 && !cursor.isNull(index_workInfoLocalFKId)) {
        model.setWorksInfo(SQLite.select()
        .from(WorksInfoToApi.class).where()
        .and(WorksInfoToApi_Table.Id.eq(cursor.getInt(index_workInfoLocalFKId)))
        .querySingle());
    } else {
        model.setWorksInfo(null);
    }
  }

  public final void bindToValues(ContentValues values, DownloadWorkTaskBean model) {
    // Keys are backtick-quoted to match the column names in the creation query.
    values.put("`workID`",model.getWorkId());
    // A missing link is written as SQL NULL, so all three columns are always present in the
    // values.
    if (model.getWorksInfo() != null) {
      values.put("`workInfo_Id`",model.getWorksInfo().getId());
    } else {
      values.putNull("`workInfo_Id`");
    }
    values.put("`bookChapterIDListText`",model.getIdsJson());
  }

  public final void bindInsert(DatabaseStatement statement, DownloadWorkTaskBean model, int start) {
    // start shifts every position. With start 0 the values go to 1, 2 and 3, in the column order
    // of getCompiledStatementQuery.
    statement.bindLong(start + 1,model.getWorkId());
    if (model.getWorksInfo() != null) {
      statement.bindLong(start + 2,model.getWorksInfo().getId());
    } else {
      statement.bindNull(start + 2);
    }
    // bindStringOrNull writes NULL when getIdsJson returns null.
    statement.bindStringOrNull(start + 3,model.getIdsJson());
  }

  public final void bindUpdate(DatabaseStatement statement, DownloadWorkTaskBean model) {
    statement.bindLong(1,model.getWorkId());
    if (model.getWorksInfo() != null) {
      statement.bindLong(2,model.getWorksInfo().getId());
    } else {
      statement.bindNull(2);
    }
    statement.bindStringOrNull(3,model.getIdsJson());
    // The key is bound a second time for the WHERE clause. Both binds use the same getWorkId
    // value, so this update never moves a row to a new key. For example, workId 7 binds 7 at
    // positions 1 and 4.
    statement.bindLong(4,model.getWorkId());
  }

  public final void bindDelete(DatabaseStatement statement, DownloadWorkTaskBean model) {
    statement.bindLong(1,model.getWorkId());
  }

  public final void readFromCursor(FlowCursor cursor, DownloadWorkTaskBean model) {
    // getIntOrDefault falls back to a default value instead of throwing when the column is absent
    // or NULL.
    model.setWorkId(cursor.getIntOrDefault("workID"));
    int index_workInfoLocalFKId = cursor.getColumnIndex("workInfo_Id");
    // Each row with a non-NULL workInfo_Id costs one more select, so loading N such rows runs N
    // extra queries.
    if (index_workInfoLocalFKId != -1 && !cursor.isNull(index_workInfoLocalFKId)) {
        model.setWorksInfo(SQLite.select()
        .from(WorksInfoToApi.class).where()
        .and(WorksInfoToApi_Table.Id.eq(cursor.getInt(index_workInfoLocalFKId)))
        .querySingle());
    } else {
        model.setWorksInfo(null);
    }
    model.setIdsJson(cursor.getStringOrDefault("bookChapterIDListText"));
  }

  public final void saveWorkInfo(DownloadWorkTaskBean model,DatabaseWrapper db) {
    if (model.getWorksInfo() != null) {
      model.getWorksInfo().save(db);
    }
  }

  public final boolean exists(DownloadWorkTaskBean model,DatabaseWrapper db) {
    // Counts the rows matching this model's workID in the wrapper's database, and returns true
    // when there is at least one.
    return SQLite.selectCountOf().from(DownloadWorkTaskBean.class).where(getPrimaryClause(model)).hasData(db);
  }

  public final OperatorGroup getPrimaryClause(DownloadWorkTaskBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // workID is the only primary key column, so this one-term clause identifies a single row. Both
    // exists and getPrimaryConditionClause use it.
    clause.and(workIdProperty.eq(model.getWorkId()));
    return clause;
  }

  public final boolean delete(DownloadWorkTaskBean model) {
    // The cache entry is dropped before the row is deleted. If the delete then fails, the next
    // load reads the model from the database instead of the cache.
    getModelCache().removeModel(cacheKey(model));
    return super.delete(model);
  }

  public final boolean delete(DownloadWorkTaskBean model,DatabaseWrapper db) {
    getModelCache().removeModel(cacheKey(model));
    return super.delete(model,db);
  }

  public final boolean save(DownloadWorkTaskBean model) {
    // The model is cached under its workID after the write, whatever retVal reports.
    boolean retVal = super.save(model);
    getModelCache().addModel(cacheKey(model),model);
    return retVal;
  }

  public final long insert(DownloadWorkTaskBean model) {
    long retVal = super.insert(model);
    // Insert follows the same order as save: write first, then cache.
    getModelCache().addModel(cacheKey(model),model);
    return retVal;
  }

  public final boolean update(DownloadWorkTaskBean model) {
    boolean retVal = super.update(model);
    getModelCache().addModel(cacheKey(model),model);
    return retVal;
  }

  /**
   * The wrapper overloads keep the same write-then-cache order, but run inside the caller's
   * database wrapper.
   */
  public final boolean save(DownloadWorkTaskBean model,DatabaseWrapper db) {
    boolean retVal = super.save(model,db);
    getModelCache().addModel(cacheKey(model),model);
    return retVal;
  }

  public final long insert(DownloadWorkTaskBean model,DatabaseWrapper db) {
    long retVal = super.insert(model,db);
    getModelCache().addModel(cacheKey(model),model);
    return retVal;
  }

  public final boolean update(DownloadWorkTaskBean model,DatabaseWrapper db) {
    boolean retVal = super.update(model,db);
    getModelCache().addModel(cacheKey(model),model);
    return retVal;
  }
}
