/*
 * Maps WorksContentViewModel objects to and from the `WorksContentViewModel` SQLite table for
 * DBFlow. Static Property objects name the nine columns, the bind methods copy the model's getters
 * into insert, update and delete statements, and loadFromCursor copies a row back through the
 * setters. Rows are keyed by the pair chapterID and order, so exists, delete and the update's
 * WHERE all need both values. isOffline is stored as 1 or 0, and the other columns map straight to
 * INTEGER or TEXT with no converter, so the constructor only passes the database definition on.
 * Column order must agree across ALL_COLUMN_PROPERTIES, the SQL strings and every bind index.
 */
package com.prirator.alwaysshow.server.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class WorksContentViewModel_Table extends ModelAdapter<WorksContentViewModel> {

  public static final Property<Integer> chapterID = new Property<Integer>(WorksContentViewModel.class, "chapterID");

  /**
   * order is a reserved SQL word, which is why every SQL string here writes it in backticks.
   */
  public static final Property<Integer> order = new Property<Integer>(WorksContentViewModel.class, "order");

  public static final Property<Integer> CoverId = new Property<Integer>(WorksContentViewModel.class, "CoverId");

  public static final Property<Boolean> isOffline = new Property<Boolean>(WorksContentViewModel.class, "isOffline");

  public static final Property<String> ContentUrl = new Property<String>(WorksContentViewModel.class, "ContentUrl");

  public static final Property<String> Description = new Property<String>(WorksContentViewModel.class, "Description");

  public static final Property<String> CreateTime = new Property<String>(WorksContentViewModel.class, "CreateTime");

  public static final Property<String> UpdateTime = new Property<String>(WorksContentViewModel.class, "UpdateTime");

  public static final Property<String> ContentUrl_lower = new Property<String>(WorksContentViewModel.class, "ContentUrl_lower");

  /**
   * Same order as the column list of getCompiledStatementQuery and the bind indices 1 to 9.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{chapterID,order,CoverId,isOffline,ContentUrl,Description,CreateTime,UpdateTime,ContentUrl_lower};

  public WorksContentViewModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WorksContentViewModel> getModelClass() {
    return WorksContentViewModel.class;
  }

  @Override
  public final WorksContentViewModel newInstance() {
    return new WorksContentViewModel();
  }

  @Override
  public final Property getProperty(String name) {
    // The name is backtick-quoted if it is not already, so "chapterID" and "`chapterID`" both
    // match; the switch is case-sensitive, so "ChapterID" throws.
    final String nameName = QueryBuilder.quoteIfNeeded(name);
    switch (nameName) {
      case "`chapterID`": {
        return chapterID;
      }
      case "`order`": {
        return order;
      }
      case "`CoverId`": {
        return CoverId;
      }
      case "`isOffline`": {
        return isOffline;
      }
      case "`ContentUrl`": {
        return ContentUrl;
      }
      case "`Description`": {
        return Description;
      }
      case "`CreateTime`": {
        return CreateTime;
      }
      case "`UpdateTime`": {
        return UpdateTime;
      }
      case "`ContentUrl_lower`": {
        return ContentUrl_lower;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, WorksContentViewModel model) {
    values.put("`chapterID`", model.getChapterID());
    values.put("`order`", model.getOrder());
    values.put("`CoverId`", model.getCoverId());
    values.put("`isOffline`", model.isOffline() ? 1 : 0);
    values.put("`ContentUrl`", model.getContentUrl());
    values.put("`Description`", model.getDescription());
    values.put("`CreateTime`", model.getCreateTime());
    values.put("`UpdateTime`", model.getUpdateTime());
    values.put("`ContentUrl_lower`", model.getContentUrl_lower());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WorksContentViewModel model, int start) {
    statement.bindLong(1 + start, model.getChapterID());
    statement.bindLong(2 + start, model.getOrder());
    statement.bindLong(3+ start, model.getCoverId());
    statement.bindLong(4 + start, model.isOffline() ? 1 : 0);
    // bindStringOrNull binds SQL NULL for a null string, so an unset text field is stored as NULL
    // instead of failing the bind.
    statement.bindStringOrNull(5 + start, model.getContentUrl());
    statement.bindStringOrNull(6 + start, model.getDescription());
    statement.bindStringOrNull(7 + start, model.getCreateTime());
    statement.bindStringOrNull(8 + start, model.getUpdateTime());
    statement.bindStringOrNull(9 + start, model.getContentUrl_lower());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, WorksContentViewModel model) {
    statement.bindLong(1, model.getChapterID());
    statement.bindLong(2, model.getOrder());
    statement.bindLong(3, model.getCoverId());
    statement.bindLong(4, model.isOffline() ? 1 : 0);
    statement.bindStringOrNull(5, model.getContentUrl());
    statement.bindStringOrNull(6, model.getDescription());
    statement.bindStringOrNull(7, model.getCreateTime());
    statement.bindStringOrNull(8, model.getUpdateTime());
    statement.bindStringOrNull(9, model.getContentUrl_lower());
    // The WHERE pair comes from the model's current chapterID and order, so the row updated is the
    // one holding those key values at call time.
    statement.bindLong(10, model.getChapterID());
    statement.bindLong(11, model.getOrder());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, WorksContentViewModel model) {
    // Binds chapterID and then order, the same order as the placeholders in
    // getDeleteStatementQuery.
    statement.bindLong(1, model.getChapterID());
    statement.bindLong(2, model.getOrder());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WorksContentViewModel model) {
    model.setChapterID(cursor.getIntOrDefault("chapterID"));
    model.setOrder(cursor.getIntOrDefault("order"));
    model.setCoverId(cursor.getIntOrDefault("CoverId"));
    // -1 means the cursor lacks the column; that case and NULL both give false, and otherwise the
    // stored 1/0 is read with getBoolean.
    int index_IsOffline = cursor.getColumnIndex("isOffline");
    if (index_IsOffline != -1 && !cursor.isNull(index_IsOffline)) {
      model.setOffline(cursor.getBoolean(index_IsOffline));
    } else {
      model.setOffline(false);
    }
    // getStringOrDefault yields null for a missing or NULL column, so these fields come back null
    // rather than throwing.
    model.setContentUrl(cursor.getStringOrDefault("ContentUrl"));
    model.setDescription(cursor.getStringOrDefault("Description"));
    model.setCreateTime(cursor.getStringOrDefault("CreateTime"));
    model.setUpdateTime(cursor.getStringOrDefault("UpdateTime"));
    model.setContentUrl_lower(cursor.getStringOrDefault("ContentUrl_lower"));
  }

  @Override
  public final boolean exists(WorksContentViewModel model, DatabaseWrapper wrapper) {
    // Counts the rows that match both key columns and is true when at least one exists.
    return SQLite.selectCountOf()
    .from(WorksContentViewModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WorksContentViewModel model) {
    // The two conditions are joined with AND, in line with PRIMARY KEY(`chapterID`, `order`); with
    // chapterID 7 and order 2 the clause reads `chapterID`=7 AND `order`=2.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(chapterID.eq(model.getChapterID()));
    clause.and(order.eq(model.getOrder()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `WorksContentViewModel`(`chapterID`,`order`,`CoverId`,`isOffline`,`ContentUrl`,`Description`,`CreateTime`,`UpdateTime`,`ContentUrl_lower`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key lets one chapterID hold many rows, one per order value; a second insert
    // with the same pair conflicts with the first.
    return "CREATE TABLE IF NOT EXISTS `WorksContentViewModel`(`chapterID` INTEGER, `order` INTEGER, `CoverId` INTEGER, `isOffline` INTEGER, `ContentUrl` TEXT, `Description` TEXT, `CreateTime` TEXT, `UpdateTime` TEXT, `ContentUrl_lower` TEXT, PRIMARY KEY(`chapterID`, `order`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WorksContentViewModel` WHERE `chapterID`=? AND `order`=?";
  }

  @Override
  public final String getTableName() {
    return "`WorksContentViewModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // bindToUpdateStatement fills the WHERE pair at indices 10 and 11.
    return "UPDATE `WorksContentViewModel` SET `chapterID`=?,`order`=?,`CoverId`=?,`isOffline`=?,`ContentUrl`=?,`Description`=?,`CreateTime`=?,`UpdateTime`=?,`ContentUrl_lower`=? WHERE `chapterID`=? AND `order`=?";
  }
}
