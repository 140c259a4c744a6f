/*
 * Maps DownloadChapterTaskBean to the DownloadChapterTaskBean SQLite table for DBFlow, with
 * chapterID as both the primary key and the single column used to cache models. Each untyped
 * ModelAdapter override casts its argument and forwards to a typed method here. The typed save,
 * insert, update and load methods call the base method and then put the model in the model cache
 * under its chapter id; the delete methods remove it from the cache first. Insert, update and
 * delete bind their values in the column order of the SQL strings returned by the query getters.
 * The linked GetWorksChapterContentViewModel is stored as a foreign key, looked up with its own
 * query on load, and saved through saveForeignKeys.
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
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel_Table;

public final class DownloadChapterTaskBeanAdapter extends ModelAdapter {
   /**
    * Column names here are the spellings used by every SQL string and cursor lookup below, for
    * example chapterID and coverID. A renamed column must change in all of them together.
    */
   public static final Property<Integer> CHAPTER_ID = new Property<>(DownloadChapterTaskBean.class, "chapterID");
   public static final Property<String> CHAPTER_NAME = new Property<>(DownloadChapterTaskBean.class, "chapterName");
   public static final Property<Integer> TOTAL_COUNT = new Property<>(DownloadChapterTaskBean.class, "totalCount");
   public static final Property<Integer> CONTENT_DOWNLOAD_COUNT = new Property<>(DownloadChapterTaskBean.class, "contentDownloadCount");
   public static final Property<String> COVER_NAME = new Property<>(DownloadChapterTaskBean.class, "coverName");
   public static final Property<Integer> COVER_ID = new Property<>(DownloadChapterTaskBean.class, "coverID");
   public static final Property<Integer> DOWNLOAD_STATUS = new Property<>(DownloadChapterTaskBean.class, "downloadStatus");
   public static final Property<Integer> WORKS_CHAPTER_CHAPTER_ID = new Property<>(DownloadChapterTaskBean.class, "worksChapterViewModel_ChapterId");
   /**
    * Same order as the column list in getCompiledStatementQuery and getCreationQuery.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = {CHAPTER_ID, CHAPTER_NAME, TOTAL_COUNT, CONTENT_DOWNLOAD_COUNT, COVER_NAME, COVER_ID, DOWNLOAD_STATUS, WORKS_CHAPTER_CHAPTER_ID};

   public DownloadChapterTaskBeanAdapter(DatabaseDefinition definition) {
      super(definition);
   }

   /**
    * Delete binds only the key. Parameter 1 is the chapterID in the WHERE clause of
    * getDeleteStatementQuery.
    */
   @Override
   public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
      this.bindDeleteValues(statement, (DownloadChapterTaskBean)model);
   }

   /**
    * start shifts every parameter index, so the eight values land at start+1 through start+8.
    */
   @Override
   public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
      this.bindInsertValues(statement, (DownloadChapterTaskBean)model, start);
   }

   @Override
   public void bindToInsertValues(ContentValues values, Object model) {
      this.putContentValues(values, (DownloadChapterTaskBean)model);
   }

   @Override
   public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
      this.bindUpdateValues(statement, (DownloadChapterTaskBean)model);
   }

   /**
    * The list saver is the cacheable one, matching cachingEnabled returning true.
    */
   @Override
   protected ListModelSaver createListModelSaver() {
      return this.createCacheableListSaver();
   }

   /**
    * deleteCached removes the cache entry before the row is deleted.
    */
   @Override
   public boolean delete(Object model) {
      return this.deleteCached((DownloadChapterTaskBean)model);
   }

   @Override
   public boolean delete(Object model, DatabaseWrapper wrapper) {
      return this.deleteCached((DownloadChapterTaskBean)model, wrapper);
   }

   /**
    * Existence is a count query on chapterID alone; the other column values play no part.
    */
   @Override
   public boolean exists(Object model, DatabaseWrapper wrapper) {
      return this.checkExists((DownloadChapterTaskBean)model, wrapper);
   }

   @Override
   public Object getCachingColumnValueFromModel(Object model) {
      return this.cachingColumnValueOf((DownloadChapterTaskBean)model);
   }

   @Override
   public Object getCachingId(Object model) {
      return this.cachingIdOf((DownloadChapterTaskBean)model);
   }

   @Override
   public OperatorGroup getPrimaryConditionClause(Object model) {
      return this.primaryConditionOf((DownloadChapterTaskBean)model);
   }

   @Override
   public long insert(Object model) {
      return this.insertCached((DownloadChapterTaskBean)model);
   }

   @Override
   public long insert(Object model, DatabaseWrapper wrapper) {
      return this.insertCached((DownloadChapterTaskBean)model, wrapper);
   }

   @Override
   public void load(Object model, DatabaseWrapper wrapper) {
      this.loadCached((DownloadChapterTaskBean)model, wrapper);
   }

   @Override
   public void loadFromCursor(FlowCursor cursor, Object model) {
      this.fillFromCursor(cursor, (DownloadChapterTaskBean)model);
   }

   /**
    * Loaders call this for an empty bean, then fill it with fillFromCursor.
    */
   @Override
   public Object newInstance() {
      return this.newModel();
   }

   /**
    * Cacheable loaders call this when they reuse a cached model for a cursor row, so only the
    * foreign-key object is refreshed.
    */
   @Override
   public void reloadRelationships(Object model, FlowCursor cursor) {
      this.reloadChapterContent((DownloadChapterTaskBean)model, cursor);
   }

   @Override
   public boolean save(Object model) {
      return this.saveCached((DownloadChapterTaskBean)model);
   }

   @Override
   public boolean save(Object model, DatabaseWrapper wrapper) {
      return this.saveCached((DownloadChapterTaskBean)model, wrapper);
   }

   /**
    * Saves the linked chapter content row, if there is one, before the base save of this bean.
    */
   @Override
   public void saveForeignKeys(Object model, DatabaseWrapper wrapper) {
      this.saveChapterContent((DownloadChapterTaskBean)model, wrapper);
   }

   @Override
   public boolean update(Object model) {
      return this.updateCached((DownloadChapterTaskBean)model);
   }

   @Override
   public boolean update(Object model, DatabaseWrapper wrapper) {
      return this.updateCached((DownloadChapterTaskBean)model, wrapper);
   }

   /**
    * Returning true makes the base adapter keep a model cache and use the cacheable savers and
    * loaders created below.
    */
   @Override
   public final boolean cachingEnabled() {
      return true;
   }

   protected CacheableListModelSaver<DownloadChapterTaskBean> createCacheableListSaver() {
      return new CacheableListModelSaver(this.getModelSaver());
   }

   /**
    * The single-key loaders read chapterID from each cursor row through
    * getCachingColumnValueFromCursor to find a cached model before building a new one.
    */
   @Override
   public final SingleModelLoader createSingleModelLoader() {
      return new SingleKeyCacheableModelLoader<>(this.getModelClass());
   }

   @Override
   public final ListModelLoader createListModelLoader() {
      return new SingleKeyCacheableListModelLoader<>(this.getModelClass());
   }

   /**
    * quoteIfNeeded adds backticks when they are missing, so "chapterID" and "`chapterID`" both
    * match. For example, getProperty("coverID") becomes "`coverID`" and returns COVER_ID; any
    * other name throws.
    */
   @Override
   public final Property getProperty(String columnName) {
      switch (QueryBuilder.quoteIfNeeded(columnName)) {
         case "`chapterID`":
            return CHAPTER_ID;
         case "`chapterName`":
            return CHAPTER_NAME;
         case "`totalCount`":
            return TOTAL_COUNT;
         case "`contentDownloadCount`":
            return CONTENT_DOWNLOAD_COUNT;
         case "`coverName`":
            return COVER_NAME;
         case "`coverID`":
            return COVER_ID;
         case "`downloadStatus`":
            return DOWNLOAD_STATUS;
         case "`worksChapterViewModel_ChapterId`":
            return WORKS_CHAPTER_CHAPTER_ID;
         default:
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   /**
    * The cache key is the boxed chapterId, so chapter 42 is cached under Integer 42, the same
    * value as its primary key.
    */
   public final Object cachingColumnValueOf(DownloadChapterTaskBean model) {
      return Integer.valueOf(model.getChapterId());
   }

   @Override
   public final Object getCachingColumnValueFromCursor(FlowCursor cursor) {
      // Must give the same value as cachingColumnValueOf for the same row, so lookups from a
      // cursor find entries that were stored from models.
      return Integer.valueOf(cursor.getInt(cursor.getColumnIndex("chapterID")));
   }

   public final Object cachingIdOf(DownloadChapterTaskBean model) {
      return this.cachingColumnValueOf(model);
   }

   /**
    * The caching column, quoted, which is the primary key column.
    */
   @Override
   public final String[] createCachingColumns() {
      return new String[]{"`chapterID`"};
   }

   /**
    * Builds the single condition chapterID = id. checkExists uses it, and the base adapter uses it
    * to find the model's row.
    */
   public final OperatorGroup primaryConditionOf(DownloadChapterTaskBean model) {
      OperatorGroup group = OperatorGroup.clause();
      group.and(CHAPTER_ID.eq(Integer.valueOf(model.getChapterId())));
      return group;
   }

   @Override
   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   @Override
   public final String getCompiledStatementQuery() {
      // Eight placeholders, filled by bindInsertValues in this column order.
      return "INSERT INTO `DownloadChapterTaskBean`(`chapterID`,`chapterName`,`totalCount`,`contentDownloadCount`,`coverName`,`coverID`,`downloadStatus`,`worksChapterViewModel_ChapterId`) VALUES (?,?,?,?,?,?,?,?)";
   }

   @Override
   public final String getUpdateStatementQuery() {
      // Nine placeholders: eight SET values, then the key in the WHERE clause. bindUpdateValues
      // fills both 1 and 9 from the model's current chapterId, so the update targets the row with
      // that id.
      return "UPDATE `DownloadChapterTaskBean` SET `chapterID`=?,`chapterName`=?,`totalCount`=?,`contentDownloadCount`=?,`coverName`=?,`coverID`=?,`downloadStatus`=?,`worksChapterViewModel_ChapterId`=? WHERE `chapterID`=?";
   }

   @Override
   public final String getDeleteStatementQuery() {
      // The single placeholder is filled by bindDeleteValues.
      return "DELETE FROM `DownloadChapterTaskBean` WHERE `chapterID`=?";
   }

   @Override
   public final Class<DownloadChapterTaskBean> getModelClass() {
      return DownloadChapterTaskBean.class;
   }

   @Override
   public final String getTableName() {
      // Backtick-quoted, the same form used inside the SQL strings above.
      return "`DownloadChapterTaskBean`";
   }

   public final DownloadChapterTaskBean newModel() {
      return new DownloadChapterTaskBean();
   }

   /**
    * The referenced table name is taken from FlowManager at run time instead of being written into
    * the string. The foreign key targets ChapterId in that table.
    */
   @Override
   public final String getCreationQuery() {
      StringBuilder builder = new StringBuilder();
      builder.append("CREATE TABLE IF NOT EXISTS `DownloadChapterTaskBean`(`chapterID` INTEGER, `chapterName` TEXT, `totalCount` INTEGER, `contentDownloadCount` INTEGER, `coverName` TEXT, `coverID` INTEGER, `downloadStatus` INTEGER, `worksChapterViewModel_ChapterId` INTEGER, PRIMARY KEY(`chapterID`), FOREIGN KEY(`worksChapterViewModel_ChapterId`) REFERENCES ");
      builder.append(FlowManager.getTableName(GetWorksChapterContentViewModel.class));
      builder.append("(`ChapterId`) ON UPDATE NO ACTION ON DELETE NO ACTION);");
      return builder.toString();
   }

   /**
    * Binds the key only, as parameter 1, because the delete query has a single placeholder.
    */
   public final void bindDeleteValues(DatabaseStatement statement, DownloadChapterTaskBean model) {
      statement.bindLong(1, model.getChapterId());
   }

   /**
    * Writes the same eight columns as the insert. A missing chapter content object is written as
    * SQL NULL rather than 0.
    */
   public final void putContentValues(ContentValues values, DownloadChapterTaskBean model) {
      values.put("`chapterID`", Integer.valueOf(model.getChapterId()));
      values.put("`chapterName`", model.getChapterName());
      values.put("`totalCount`", Integer.valueOf(model.getTotalCount()));
      values.put("`contentDownloadCount`", Integer.valueOf(model.getContentDownloadCount()));
      values.put("`coverName`", model.getCoverName());
      values.put("`coverID`", Integer.valueOf(model.getCoverId()));
      values.put("`downloadStatus`", Integer.valueOf(model.getDownloadStatus()));
      if(model.getWorksChapterViewModel() != null) {
         values.put("`worksChapterViewModel_ChapterId`", Integer.valueOf(model.getWorksChapterViewModel().getChapterId()));
      } else {
         values.putNull("`worksChapterViewModel_ChapterId`");
      }
   }

   /**
    * With start 0, chapterID is bound to 1 and the foreign key to 8. Null strings and a null link
    * become SQL NULL.
    */
   public final void bindInsertValues(DatabaseStatement statement, DownloadChapterTaskBean model, int start) {
      statement.bindLong(start + 1, model.getChapterId());
      statement.bindStringOrNull(start + 2, model.getChapterName());
      statement.bindLong(start + 3, model.getTotalCount());
      statement.bindLong(start + 4, model.getContentDownloadCount());
      statement.bindStringOrNull(start + 5, model.getCoverName());
      statement.bindLong(start + 6, model.getCoverId());
      statement.bindLong(start + 7, model.getDownloadStatus());
      if(model.getWorksChapterViewModel() != null) {
         statement.bindLong(start + 8, model.getWorksChapterViewModel().getChapterId());
      } else {
         statement.bindNull(start + 8);
      }

   }

   /**
    * Parameters 1 to 8 follow the SET list. Parameter 9 is the WHERE key.
    */
   public final void bindUpdateValues(DatabaseStatement statement, DownloadChapterTaskBean model) {
      statement.bindLong(1, model.getChapterId());
      statement.bindStringOrNull(2, model.getChapterName());
      statement.bindLong(3, model.getTotalCount());
      statement.bindLong(4, model.getContentDownloadCount());
      statement.bindStringOrNull(5, model.getCoverName());
      statement.bindLong(6, model.getCoverId());
      statement.bindLong(7, model.getDownloadStatus());
      if(model.getWorksChapterViewModel() != null) {
         statement.bindLong(8, model.getWorksChapterViewModel().getChapterId());
      } else {
         statement.bindNull(8);
      }

      statement.bindLong(9, model.getChapterId());
   }

   /**
    * The OrDefault getters give 0 for int columns and null for text columns when the column is
    * missing or NULL. The foreign key is resolved by a separate select on
    * GetWorksChapterContentViewModel by ChapterId; querySingle gives null when no row matches.
    */
   public final void fillFromCursor(FlowCursor cursor, DownloadChapterTaskBean model) {
      model.setChapterId(cursor.getIntOrDefault("chapterID"));
      model.setChapterName(cursor.getStringOrDefault("chapterName"));
      model.setTotalCount(cursor.getIntOrDefault("totalCount"));
      model.setContentDownloadCount(cursor.getIntOrDefault("contentDownloadCount"));
      model.setCoverName(cursor.getStringOrDefault("coverName"));
      model.setCoverId(cursor.getIntOrDefault("coverID"));
      model.setDownloadStatus(cursor.getIntOrDefault("downloadStatus"));
      // -1 means the cursor has no such column, for example under a narrower projection. In that
      // case, or when the value is NULL, the link is cleared.
      int columnIndex = cursor.getColumnIndex("worksChapterViewModel_ChapterId");
      if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
         model.setWorksChapterViewModel((GetWorksChapterContentViewModel)SQLite.select().from(GetWorksChapterContentViewModel.class).where().and(GetWorksChapterContentViewModel_Table.ChapterId.eq(Integer.valueOf(cursor.getInt(columnIndex)))).querySingle());
      } else {
         model.setWorksChapterViewModel((GetWorksChapterContentViewModel)null);
      }

   }

   /**
    * The same lookup as the end of fillFromCursor, run alone when reloadRelationships refreshes a
    * cached model.
    */
   public final void reloadChapterContent(DownloadChapterTaskBean model, FlowCursor cursor) {
      int columnIndex = cursor.getColumnIndex("worksChapterViewModel_ChapterId");
      if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
         model.setWorksChapterViewModel((GetWorksChapterContentViewModel)SQLite.select().from(GetWorksChapterContentViewModel.class).where().and(GetWorksChapterContentViewModel_Table.ChapterId.eq(Integer.valueOf(cursor.getInt(columnIndex)))).querySingle());
      } else {
         model.setWorksChapterViewModel((GetWorksChapterContentViewModel)null);
      }

   }

   /**
    * True when at least one row has this model's chapterID.
    */
   public final boolean checkExists(DownloadChapterTaskBean model, DatabaseWrapper wrapper) {
      return SQLite.selectCountOf().from(DownloadChapterTaskBean.class).where(this.primaryConditionOf(model)).hasData(wrapper);
   }

   /**
    * Removes the cache entry before the base delete, so it is gone whatever the delete returns.
    */
   public final boolean deleteCached(DownloadChapterTaskBean model) {
      this.getModelCache().removeModel(this.cachingIdOf(model));
      return super.delete(model);
   }

   public final boolean deleteCached(DownloadChapterTaskBean model, DatabaseWrapper wrapper) {
      this.getModelCache().removeModel(this.cachingIdOf(model));
      return super.delete(model, wrapper);
   }

   /**
    * After the base load has refreshed the model from its row, the model is cached under its
    * chapter id.
    */
   public final void loadCached(DownloadChapterTaskBean model, DatabaseWrapper wrapper) {
      super.load(model, wrapper);
      this.getModelCache().addModel(this.cachingIdOf(model), model);
   }

   /**
    * The model is added to the cache whatever the base call returns, and that result is passed on
    * unchanged.
    */
   public final boolean saveCached(DownloadChapterTaskBean model) {
      boolean saved = super.save(model);
      this.getModelCache().addModel(this.cachingIdOf(model), model);
      return saved;
   }

   /**
    * The cache is keyed by chapterId, not by the returned row id.
    */
   public final long insertCached(DownloadChapterTaskBean model) {
      long rowId = super.insert(model);
      this.getModelCache().addModel(this.cachingIdOf(model), model);
      return rowId;
   }

   /**
    * Caches the model after the update and passes on the base result.
    */
   public final boolean updateCached(DownloadChapterTaskBean model) {
      boolean updated = super.update(model);
      this.getModelCache().addModel(this.cachingIdOf(model), model);
      return updated;
   }

   /**
    * Same as saveCached above, but runs against the given database wrapper.
    */
   public final boolean saveCached(DownloadChapterTaskBean model, DatabaseWrapper wrapper) {
      boolean saved = super.save(model, wrapper);
      this.getModelCache().addModel(this.cachingIdOf(model), model);
      return saved;
   }

   public final long insertCached(DownloadChapterTaskBean model, DatabaseWrapper wrapper) {
      long rowId = super.insert(model, wrapper);
      this.getModelCache().addModel(this.cachingIdOf(model), model);
      return rowId;
   }

   public final boolean updateCached(DownloadChapterTaskBean model, DatabaseWrapper wrapper) {
      boolean updated = super.update(model, wrapper);
      this.getModelCache().addModel(this.cachingIdOf(model), model);
      return updated;
   }

   /**
    * Only a non-null chapter content object is saved. A null link does nothing here and is written
    * as NULL by the bind methods.
    */
   public final void saveChapterContent(DownloadChapterTaskBean model, DatabaseWrapper wrapper) {
      if(model.getWorksChapterViewModel() != null) {
         model.getWorksChapterViewModel().save(wrapper);
      }

   }
}
