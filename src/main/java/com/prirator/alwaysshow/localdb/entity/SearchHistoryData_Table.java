/*
 * Maps SearchHistoryData objects to and from the SearchHistoryData SQLite table for DBFlow.
 * keywords is the text primary key and createTime is stored as an integer. Writes go through the
 * bind methods, which fill statement parameters in the column order of the insert, update and
 * delete SQL strings at the bottom; reads go through loadFromCursor. The Date-to-Long converter is
 * taken from the DatabaseHolder in the constructor. The binding code and the static createTime
 * property share it, and the property reaches it by looking this adapter up through FlowManager.
 */
package com.prirator.alwaysshow.localdb.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class SearchHistoryData_Table extends ModelAdapter<SearchHistoryData> {
  public static final Property<String> keywords = new Property<String>(SearchHistoryData.class, "keywords");

  /**
   * Lets queries compare createTime with Date values. The converter is fetched from the registered
   * adapter instance, so this adapter must be constructed and registered with FlowManager before
   * the property converts anything.
   */
  public static final TypeConvertedProperty<Long, Date> createTime = new TypeConvertedProperty<Long, Date>(SearchHistoryData.class, "createTime", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((SearchHistoryData_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
    }
  });

  /**
   * The order keywords, createTime matches the column order of the table definition and the insert
   * statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{keywords,createTime};

  private final DateConverter global_typeConverterDateConverter;

  public SearchHistoryData_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder registered a DateConverter for Date; any other converter type
    // makes this cast throw ClassCastException.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<SearchHistoryData> getModelClass() {
    return SearchHistoryData.class;
  }

  @Override
  public final String getTableName() {
    return "`SearchHistoryData`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final SearchHistoryData newInstance() {
    return new SearchHistoryData();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Backtick-quotes a bare name so that both keywords and `keywords` reach the same case; any
    // other column name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`keywords`": {
        return keywords;
      }
      case "`createTime`": {
        return createTime;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SearchHistoryData model) {
    values.put("`keywords`", model.keywords);
    // A null createTime is written as SQL NULL rather than being passed to the converter.
    values.put("`createTime`", model.createTime != null ? global_typeConverterDateConverter.getDBValue(model.createTime) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SearchHistoryData model, int start) {
    // start shifts every index so these two parameters can follow others already bound in the same
    // statement; with start 0, keywords goes to ? 1 and createTime to ? 2.
    statement.bindStringOrNull(1 + start, model.keywords);
    statement.bindNumberOrNull(2 + start, model.createTime != null ? global_typeConverterDateConverter.getDBValue(model.createTime) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SearchHistoryData model) {
    statement.bindStringOrNull(1, model.keywords);
    statement.bindNumberOrNull(2, model.createTime != null ? global_typeConverterDateConverter.getDBValue(model.createTime) : null);
    // The third parameter is the WHERE key and reuses the model's current keywords, so an update
    // finds the row by the same value it writes, and a keyword cannot be renamed this way.
    statement.bindStringOrNull(3, model.keywords);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SearchHistoryData model) {
    statement.bindStringOrNull(1, model.keywords);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SearchHistoryData model) {
    model.keywords = cursor.getStringOrDefault("keywords");
    final int index_createTime = cursor.getColumnIndex("createTime");
    // A missing column (index -1) and a SQL NULL both take the branch that converts null.
    if (index_createTime != -1 && !cursor.isNull(index_createTime)) {
      model.createTime = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createTime));
    } else {
      model.createTime = global_typeConverterDateConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(SearchHistoryData model, DatabaseWrapper wrapper) {
    // Runs a COUNT limited by the keywords key clause and reports whether any row matched.
    return SQLite.selectCountOf()
    .from(SearchHistoryData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SearchHistoryData model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(keywords.eq(model.keywords));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // keywords as PRIMARY KEY keeps one row per keyword, so a plain insert of an existing keyword
    // breaks the constraint.
    return "CREATE TABLE IF NOT EXISTS `SearchHistoryData`(`keywords` TEXT, `createTime` INTEGER, PRIMARY KEY(`keywords`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SearchHistoryData`(`keywords`,`createTime`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SearchHistoryData` SET `keywords`=?,`createTime`=? WHERE `keywords`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SearchHistoryData` WHERE `keywords`=?";
  }
}
