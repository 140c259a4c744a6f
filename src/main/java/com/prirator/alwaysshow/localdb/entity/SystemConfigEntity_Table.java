/*
 * Maps SystemConfigEntity objects to the SystemConfigEntity table, keyed by an integer id. The 3G
 * flag is stored as 0 or 1, and both dates are stored as integers through a DateConverter taken
 * from the DatabaseHolder. The bind methods fill parameters in the column order of the insert,
 * update and delete SQL below. loadFromCursor rebuilds a model and substitutes fallbacks for
 * absent or NULL columns. The two date properties reach the same converter by looking this adapter
 * up through FlowManager, so conversions in queries and in row binding agree.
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

public final class SystemConfigEntity_Table extends ModelAdapter<SystemConfigEntity> {
  public static final Property<Integer> id = new Property<Integer>(SystemConfigEntity.class, "id");

  public static final Property<Boolean> isUse3GDownload = new Property<Boolean>(SystemConfigEntity.class, "isUse3GDownload");

  /**
   * Query-side view of lastOpenDate. The getter casts the adapter registered for the model class,
   * so it only works once this adapter is registered with FlowManager.
   */
  public static final TypeConvertedProperty<Long, Date> lastOpenDate = new TypeConvertedProperty<Long, Date>(SystemConfigEntity.class, "lastOpenDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((SystemConfigEntity_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> currentOpenDate = new TypeConvertedProperty<Long, Date>(SystemConfigEntity.class, "currentOpenDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((SystemConfigEntity_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
    }
  });

  /**
   * The order id, flag, lastOpenDate, currentOpenDate follows the table and insert column order.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,isUse3GDownload,lastOpenDate,currentOpenDate};

  private final DateConverter global_typeConverterDateConverter;

  public SystemConfigEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Requires the holder's Date converter to be a DateConverter; otherwise the cast throws.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<SystemConfigEntity> getModelClass() {
    return SystemConfigEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`SystemConfigEntity`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final SystemConfigEntity newInstance() {
    return new SystemConfigEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks so both forms match; unknown names throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`isUse3GDownload`": {
        return isUse3GDownload;
      }
      case "`lastOpenDate`": {
        return lastOpenDate;
      }
      case "`currentOpenDate`": {
        return currentOpenDate;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SystemConfigEntity model) {
    values.put("`id`", model.id);
    // ContentValues gets 1 or 0 because the column is INTEGER; true becomes 1.
    values.put("`isUse3GDownload`", model.isUse3GDownload ? 1 : 0);
    // Dates become the converter's Long, so the entity default new Date(0) is stored as 0; a null
    // date is stored as NULL.
    values.put("`lastOpenDate`", model.lastOpenDate != null ? global_typeConverterDateConverter.getDBValue(model.lastOpenDate) : null);
    values.put("`currentOpenDate`", model.currentOpenDate != null ? global_typeConverterDateConverter.getDBValue(model.currentOpenDate) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SystemConfigEntity model, int start) {
    // Positions are offset by start; with start 0, id, flag, lastOpenDate and currentOpenDate fill
    // ? 1 to 4.
    statement.bindLong(1 + start, model.id);
    statement.bindLong(2 + start, model.isUse3GDownload ? 1L : 0L);
    statement.bindNumberOrNull(3 + start, model.lastOpenDate != null ? global_typeConverterDateConverter.getDBValue(model.lastOpenDate) : null);
    statement.bindNumberOrNull(4 + start, model.currentOpenDate != null ? global_typeConverterDateConverter.getDBValue(model.currentOpenDate) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SystemConfigEntity model) {
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.isUse3GDownload ? 1L : 0L);
    statement.bindNumberOrNull(3, model.lastOpenDate != null ? global_typeConverterDateConverter.getDBValue(model.lastOpenDate) : null);
    statement.bindNumberOrNull(4, model.currentOpenDate != null ? global_typeConverterDateConverter.getDBValue(model.currentOpenDate) : null);
    // The fifth parameter is the WHERE id and repeats the model's id, so the update targets the
    // row whose id it also writes.
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SystemConfigEntity model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SystemConfigEntity model) {
    // Read by name; a missing id column yields the cursor's default int.
    model.id = cursor.getIntOrDefault("id");
    final int index_isUse3GDownload = cursor.getColumnIndex("isUse3GDownload");
    // The flag is read only when the column is present and not NULL; otherwise it is reset to
    // false, matching the entity default.
    if (index_isUse3GDownload != -1 && !cursor.isNull(index_isUse3GDownload)) {
      model.isUse3GDownload = cursor.getBoolean(index_isUse3GDownload);
    } else {
      model.isUse3GDownload = false;
    }
    final int index_lastOpenDate = cursor.getColumnIndex("lastOpenDate");
    // An absent or NULL date is replaced by the converter's result for null, not by the entity's
    // new Date(0) default, because the field is overwritten in both branches.
    if (index_lastOpenDate != -1 && !cursor.isNull(index_lastOpenDate)) {
      model.lastOpenDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastOpenDate));
    } else {
      model.lastOpenDate = global_typeConverterDateConverter.getModelValue(null);
    }
    final int index_currentOpenDate = cursor.getColumnIndex("currentOpenDate");
    if (index_currentOpenDate != -1 && !cursor.isNull(index_currentOpenDate)) {
      model.currentOpenDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_currentOpenDate));
    } else {
      model.currentOpenDate = global_typeConverterDateConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(SystemConfigEntity model, DatabaseWrapper wrapper) {
    // Runs a COUNT limited by the id clause and reports whether any row matched.
    return SQLite.selectCountOf()
    .from(SystemConfigEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SystemConfigEntity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id alone identifies the row; with the entity default id of 1, every fresh instance addresses
    // the same single row.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // id as PRIMARY KEY means that inserting a second instance with id 1 breaks the constraint,
    // keeping the table at one row per id.
    return "CREATE TABLE IF NOT EXISTS `SystemConfigEntity`(`id` INTEGER, `isUse3GDownload` INTEGER, `lastOpenDate` INTEGER, `currentOpenDate` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SystemConfigEntity`(`id`,`isUse3GDownload`,`lastOpenDate`,`currentOpenDate`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SystemConfigEntity` SET `id`=?,`isUse3GDownload`=?,`lastOpenDate`=?,`currentOpenDate`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SystemConfigEntity` WHERE `id`=?";
  }
}
