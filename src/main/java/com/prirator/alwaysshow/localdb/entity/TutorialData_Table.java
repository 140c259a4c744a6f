/*
 * Maps TutorialData objects to the SQLite table `TutorialData` for DBFlow, using two integer
 * columns: tutorialType is the primary key and versionCode is a plain value. The static Property
 * fields name the columns for query building. The SQL strings define the table and its insert,
 * update and delete statements, and the bind methods fill those statements' placeholders from a
 * model. loadFromCursor copies a row back into a model, while exists and getPrimaryConditionClause
 * find a row by tutorialType alone.
 */
package com.prirator.alwaysshow.localdb.entity;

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

@SuppressWarnings("unused")
public final class TutorialData_Table extends ModelAdapter<TutorialData> {

  public static final Property<Integer> tutorialType = new Property<Integer>(TutorialData.class, "tutorialType");

  public static final Property<Integer> versionCode = new Property<Integer>(TutorialData.class, "versionCode");

  /**
   * Lists the columns in the same order as the CREATE and INSERT column lists, tutorialType first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{tutorialType,versionCode};

  public TutorialData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TutorialData> getModelClass() {
    return TutorialData.class;
  }

  @Override
  public final String getTableName() {
    return "`TutorialData`";
  }

  @Override
  public final TutorialData newInstance() {
    return new TutorialData();
  }

  /**
   * Accepts a name with or without backticks, because quoteIfNeeded wraps a bare name first, so
   * "versionCode" and "`versionCode`" both return versionCode; any other name throws
   * IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`tutorialType`":{
        return tutorialType;
      }
      case "`versionCode`":{
        return versionCode;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
       }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, TutorialData model) {
    contentValues.put("`tutorialType`", model.tutorialType);
    contentValues.put("`versionCode`", model.versionCode);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TutorialData model, int start) {
    statement.bindLong(start + 1, model.tutorialType);
    statement.bindLong(start + 2, model.versionCode);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TutorialData model) {
    statement.bindLong(1, model.tutorialType);
    statement.bindLong(2, model.versionCode);
    statement.bindLong(3, model.tutorialType);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TutorialData model) {
    statement.bindLong(1, model.tutorialType);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TutorialData model) {
    model.tutorialType = cursor.getIntOrDefault("tutorialType");
    model.versionCode = cursor.getIntOrDefault("versionCode");
  }

  @Override
  public final boolean exists(TutorialData model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(TutorialData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TutorialData model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(tutorialType.eq(model.tutorialType));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TutorialData`(`tutorialType` INTEGER, `versionCode` INTEGER, PRIMARY KEY(`tutorialType`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TutorialData`(`tutorialType`,`versionCode`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TutorialData` SET `tutorialType`=?,`versionCode`=? WHERE `tutorialType`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TutorialData` WHERE `tutorialType`=?";
  }
}
