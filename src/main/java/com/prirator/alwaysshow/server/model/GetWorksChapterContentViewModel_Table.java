/*
 * DBFlow model adapter that maps GetWorksChapterContentViewModel to a table keyed by ChapterId.
 * Its columns are ChapterId, CoverId, WorksName and ChapterName. The bind methods fill the SQL
 * strings returned at the end of the class, so the column order must match in the insert, update,
 * delete and cursor code. Every save, insert, update and delete on a chapter also runs the same
 * operation on that chapter's content list through WorksContentViewModel's adapter, using the same
 * DatabaseWrapper when one is given. Reading that list can itself query the database.
 */
package com.prirator.alwaysshow.server.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * DBFlow model adapter for {@link GetWorksChapterContentViewModel}.
 */
public final class GetWorksChapterContentViewModel_Table extends ModelAdapter<GetWorksChapterContentViewModel> {

  /**
   * These column properties are used to build queries. Each string must equal the column name in
   * the creation query.
   */
  public static final Property<Integer> ChapterId = new Property<Integer>(GetWorksChapterContentViewModel.class, "ChapterId");

  public static final Property<Integer> CoverId = new Property<Integer>(GetWorksChapterContentViewModel.class, "CoverId");

  public static final Property<String> WorksName = new Property<String>(GetWorksChapterContentViewModel.class, "WorksName");

  public static final Property<String> ChapterName = new Property<String>(GetWorksChapterContentViewModel.class, "ChapterName");

  /**
   * Lists the columns in table order. The insert and update binders use the same order.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ChapterId,CoverId,WorksName,ChapterName};

  public GetWorksChapterContentViewModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<GetWorksChapterContentViewModel> getModelClass() {
    return GetWorksChapterContentViewModel.class;
  }

  @Override
  public final GetWorksChapterContentViewModel newInstance() {
    return new GetWorksChapterContentViewModel();
  }

  @Override
  public final Property getProperty(String name) {
    // Quotes the name in backticks if it is not quoted already. For example, ChapterId becomes
    // `ChapterId`, which is why every case label is written with backticks.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`ChapterId`": {
        return ChapterId;
      }
      case "`CoverId`": {
        return CoverId;
      }
      case "`WorksName`": {
        return WorksName;
      }
      case "`ChapterName`": {
        return ChapterName;
      }
      default:
        // Any name outside the four columns, including one with different capitalization, ends
        // here with an exception.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      GetWorksChapterContentViewModel model) {
    // The ContentValues keys are the quoted column names, matching the creation query.
    values.put("`ChapterId`", model.getChapterId());
    values.put("`CoverId`", model.getCoverId());
    values.put("`WorksName`", model.getWorksName());
    values.put("`ChapterName`", model.getChapterName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      GetWorksChapterContentViewModel model, int start) {
    // Positions are shifted by start so the values can sit after earlier arguments. With start 0,
    // ChapterId goes to 1 and ChapterName to 4, matching the four placeholders in the compiled
    // insert. Null strings are bound as SQL NULL.
    statement.bindLong(1 + start, model.getChapterId());
    statement.bindLong(2 + start, model.getCoverId());
    statement.bindStringOrNull(3 + start, model.getWorksName());
    statement.bindStringOrNull(4 + start, model.getChapterName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      GetWorksChapterContentViewModel model) {
    // Arguments 1 to 4 fill the SET list of the update query and argument 5 fills its WHERE
    // clause. Both use the model's current ChapterId, so a row is matched only if the key already
    // exists.
    statement.bindLong(1, model.getChapterId());
    statement.bindLong(2, model.getCoverId());
    statement.bindStringOrNull(3, model.getWorksName());
    statement.bindStringOrNull(4, model.getChapterName());
    statement.bindLong(5, model.getChapterId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      GetWorksChapterContentViewModel model) {
    // The single placeholder in the delete query is the primary key.
    statement.bindLong(1, model.getChapterId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, GetWorksChapterContentViewModel model) {
    // Columns that are missing or NULL fall back to a default instead of throwing, so a partial
    // projection still loads.
    model.setChapterId(cursor.getIntOrDefault("ChapterId"));
    model.setCoverId(cursor.getIntOrDefault("CoverId"));
    model.setWorksName(cursor.getStringOrDefault("WorksName"));
    model.setChapterName(cursor.getStringOrDefault("ChapterName"));
  }

  @Override
  public final boolean exists(GetWorksChapterContentViewModel model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary-key clause. That clause, and so this check, depends only
    // on ChapterId.
    return SQLite.selectCountOf()
    .from(GetWorksChapterContentViewModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(GetWorksChapterContentViewModel model) {
    // The primary key is ChapterId alone, so two models with the same ChapterId address the same
    // row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(ChapterId.eq(model.getChapterId()));
    return clause;
  }

  @Override
  public final boolean delete(GetWorksChapterContentViewModel model) {
    // The parent row is deleted first. Reading the content list afterward may load the child rows
    // from the database when the field is empty, and those rows are then deleted too. The field is
    // then cleared so a later read loads fresh rows instead of reusing deleted ones.
    boolean successful = super.delete(model);
    if (model.getContentList() != null) {
      FlowManager.getModelAdapter(WorksContentViewModel.class)
      .deleteAll(model.getContentList());
    }
    ((GetWorksChapterContentViewModel) model).ContentList = null;
    return successful;
  }

  @Override
  public final boolean delete(GetWorksChapterContentViewModel model, DatabaseWrapper wrapper) {
    // Same as the delete above, but both deletes run on the given wrapper, so they share that
    // connection.
    boolean successful = super.delete(model, wrapper);
    if (model.getContentList() != null) {
      FlowManager.getModelAdapter(WorksContentViewModel.class)
      .deleteAll(model.getContentList(), wrapper);
    }
    ((GetWorksChapterContentViewModel) model).ContentList = null;
    return successful;
  }

  @Override
  public final boolean save(GetWorksChapterContentViewModel model) {
    // Saving the parent also saves every content entry. The returned result reflects only the
    // parent's save.
    boolean successful = super.save(model);
    if (model.getContentList() != null) {
      FlowManager.getModelAdapter(WorksContentViewModel.class)
      .saveAll(model.getContentList());
    }
    return successful;
  }

  @Override
  public final long insert(GetWorksChapterContentViewModel model) {
    // The id returned is the parent row's id. Any ids from inserting the content entries are not
    // returned.
    long id = super.insert(model);
    if (model.getContentList() != null) {
      FlowManager.getModelAdapter(WorksContentViewModel.class)
      .insertAll(model.getContentList());
    }
    return id;
  }

  @Override
  public final boolean update(GetWorksChapterContentViewModel model) {
    // Updating the parent also updates each content entry. Only the parent's result is returned.
    boolean successful = super.update(model);
    if (model.getContentList() != null) {
      FlowManager.getModelAdapter(WorksContentViewModel.class)
      .updateAll(model.getContentList());
    }
    return successful;
  }

  @Override
  public final boolean save(GetWorksChapterContentViewModel model, DatabaseWrapper wrapper) {
    // Passing the same wrapper on to the content save keeps parent and children on one connection.
    boolean successful = super.save(model, wrapper);
    if (model.getContentList() != null) {
      FlowManager.getModelAdapter(WorksContentViewModel.class)
      .saveAll(model.getContentList(),
      wrapper);
    }
    return successful;
  }

  @Override
  public final long insert(GetWorksChapterContentViewModel model, DatabaseWrapper wrapper) {
    // Inserts the children on the caller's wrapper. The parent's id is still the only value
    // returned.
    long id = super.insert(model, wrapper);
    if (model.getContentList() != null) {
      FlowManager.getModelAdapter(WorksContentViewModel.class)
      .insertAll(model.getContentList(), wrapper);
    }
    return id;
  }

  @Override
  public final boolean update(GetWorksChapterContentViewModel model, DatabaseWrapper wrapper) {
    // Updates the children on the same wrapper. The boolean describes the parent update only.
    boolean successful = super.update(model, wrapper);
    if (model.getContentList() != null) {
      FlowManager.getModelAdapter(WorksContentViewModel.class)
      .updateAll(model.getContentList(), wrapper);
    }
    return successful;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The placeholder order must match bindToInsertStatement and ALL_COLUMN_PROPERTIES.
    return "INSERT INTO `GetWorksChapterContentViewModel`(`ChapterId`,`CoverId`,`WorksName`,`ChapterName`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes creation safe to run again. ChapterId is the primary key, so storing a
    // second chapter with the same id overwrites or conflicts instead of adding a row.
    return "CREATE TABLE IF NOT EXISTS `GetWorksChapterContentViewModel`(`ChapterId` INTEGER, `CoverId` INTEGER, `WorksName` TEXT, `ChapterName` TEXT, PRIMARY KEY(`ChapterId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by primary key, bound by bindToDeleteStatement.
    return "DELETE FROM `GetWorksChapterContentViewModel` WHERE `ChapterId`=?";
  }

  @Override
  public final String getTableName() {
    // The table name is returned with backticks, ready to be placed into SQL.
    return "`GetWorksChapterContentViewModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has five placeholders: four for the new values and one for the key in WHERE. This matches
    // bindToUpdateStatement.
    return "UPDATE `GetWorksChapterContentViewModel` SET `ChapterId`=?,`CoverId`=?,`WorksName`=?,`ChapterName`=? WHERE `ChapterId`=?";
  }
}
