/*
 * Maps WorksChapterViewModel objects to and from the `WorksChapterViewModel` SQLite table for
 * DBFlow's ModelAdapter. Static Property objects name each column for queries, the bind methods
 * copy the model's getters into insert, update and delete statements, and loadFromCursor copies a
 * row back through the setters. ChapterId is the only primary key, so exists, delete and the
 * update's WHERE all match on it alone. UpdateTime is a Date turned into a Long by the
 * DateConverter taken from the DatabaseHolder at construction, and CanGivePollen is stored as 1 or
 * 0. Column order must stay the same across ALL_COLUMN_PROPERTIES, the SQL strings and the bind
 * indices.
 */
package com.prirator.alwaysshow.server.model;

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

public final class WorksChapterViewModel_Table extends ModelAdapter<WorksChapterViewModel> {

  public static final Property<Integer> ChapterId = new Property<Integer>(WorksChapterViewModel.class, "ChapterId");

  public static final Property<Integer> Order = new Property<Integer>(WorksChapterViewModel.class, "Order");

  public static final Property<String> ChapterName = new Property<String>(WorksChapterViewModel.class, "ChapterName");

  public static final Property<Integer> IsClosed = new Property<Integer>(WorksChapterViewModel.class, "IsClosed");

  /**
   * Unlike the plain properties, UpdateTime gets a converter getter so that queries built on it
   * can translate Date values. The getter asks FlowManager for the adapter registered for dbType
   * and casts it to this class to reach its converter field, so it works only once that adapter
   * exists and only for this table's model class.
   */
  public static final TypeConvertedProperty<Long, Date> UpdateTime = new TypeConvertedProperty<Long, Date>
      (WorksChapterViewModel.class, "UpdateTime", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> dbType) {
              return ((WorksChapterViewModel_Table) FlowManager.getInstanceAdapter(dbType))
                  .global_typeConverterDateConverter;
            }
          });

  public static final Property<Integer> ReadCount = new Property<Integer>(WorksChapterViewModel.class, "ReadCount");

  public static final Property<Integer> ReceivePollenCount = new Property<Integer>(WorksChapterViewModel.class, "ReceivePollenCount");

  public static final Property<Integer> MessageCount = new Property<Integer>(WorksChapterViewModel.class, "MessageCount");

  public static final Property<Integer> DisplayStatus = new Property<Integer>(WorksChapterViewModel.class, "DisplayStatus");

  public static final Property<Boolean> CanGivePollen = new Property<Boolean>(WorksChapterViewModel.class, "CanGivePollen");

  /**
   * Same order as the column list of getCompiledStatementQuery and the bind indices 1 to 10;
   * getAllColumnProperties hands out this shared array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ChapterId,Order,ChapterName,IsClosed,UpdateTime,ReadCount,ReceivePollenCount,MessageCount,DisplayStatus,CanGivePollen};

  /**
   * Set once in the constructor and used by every bind method and by loadFromCursor to turn
   * UpdateTime between Date and Long.
   */
  private final DateConverter global_typeConverterDateConverter;

  public WorksChapterViewModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Looked up by Date.class among the holder's registered converters and cast to DateConverter,
    // so construction fails if a different converter type is registered for Date.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<WorksChapterViewModel> getModelClass() {
    return WorksChapterViewModel.class;
  }

  @Override
  public final WorksChapterViewModel newInstance() {
    return new WorksChapterViewModel();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps an unquoted name in backticks, so getProperty("Order") and
    // getProperty("`Order`") both reach the `Order` case; the string switch is case-sensitive, so
    // "order" falls to the default and throws.
    final String nameName = QueryBuilder.quoteIfNeeded(name);
    switch (nameName) {
      case "`ChapterId`": {
        return ChapterId;
      }
      case "`Order`": {
        return Order;
      }
      case "`ChapterName`": {
        return ChapterName;
      }
      case "`IsClosed`": {
        return IsClosed;
      }
      case "`UpdateTime`": {
        return UpdateTime;
      }
      case "`ReadCount`": {
        return ReadCount;
      }
      case "`ReceivePollenCount`": {
        return ReceivePollenCount;
      }
      case "`MessageCount`": {
        return MessageCount;
      }
      case "`DisplayStatus`": {
        return DisplayStatus;
      }
      case "`CanGivePollen`": {
        return CanGivePollen;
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
  public final void bindToInsertValues(ContentValues values, WorksChapterViewModel model) {
    values.put("`ChapterId`", model.getChapterId());
    values.put("`Order`", model.getOrder());
    values.put("`ChapterName`", model.getChapterName());
    values.put("`IsClosed`", model.getIsClosed());
    values.put("`UpdateTime`", model.getUpdateTime() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateTime()) : null);
    values.put("`ReadCount`", model.getReadCount());
    values.put("`ReceivePollenCount`", model.getReceivePollenCount());
    values.put("`MessageCount`", model.getMessageCount());
    values.put("`DisplayStatus`", model.getDisplayStatus());
    values.put("`CanGivePollen`", model.isCanGivePollen() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WorksChapterViewModel model, int start) {
    statement.bindLong(1 + start, model.getChapterId());
    statement.bindLong(2 + start, model.getOrder());
    statement.bindStringOrNull(3 + start, model.getChapterName());
    statement.bindLong(4 + start, model.getIsClosed());
    // A null UpdateTime skips the converter and binds SQL NULL; otherwise the Date is bound as the
    // Long the converter returns.
    statement.bindNumberOrNull(5 + start, model.getUpdateTime() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateTime()) : null);
    statement.bindLong(6 + start, model.getReadCount());
    statement.bindLong(7 + start, model.getReceivePollenCount());
    statement.bindLong(8 + start, model.getMessageCount());
    statement.bindLong(9 + start, model.getDisplayStatus());
    statement.bindLong(10 + start, model.isCanGivePollen() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, WorksChapterViewModel model) {
    statement.bindLong(1, model.getChapterId());
    statement.bindLong(2, model.getOrder());
    statement.bindStringOrNull(3, model.getChapterName());
    statement.bindLong(4, model.getIsClosed());
    statement.bindNumberOrNull(5, model.getUpdateTime() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateTime()) : null);
    statement.bindLong(6, model.getReadCount());
    statement.bindLong(7, model.getReceivePollenCount());
    statement.bindLong(8, model.getMessageCount());
    statement.bindLong(9, model.getDisplayStatus());
    statement.bindLong(10, model.isCanGivePollen() ? 1 : 0);
    // The WHERE key comes from the same model as the SET value at index 1, so the row is found by
    // the ChapterId the model holds at the time of the call.
    statement.bindLong(11, model.getChapterId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, WorksChapterViewModel model) {
    // Binds the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getChapterId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WorksChapterViewModel model) {
    // getIntOrDefault gives 0 instead of failing when the column is missing from the result or
    // holds NULL, so a partial projection still loads.
    model.setChapterId(cursor.getIntOrDefault("ChapterId"));
    model.setOrder(cursor.getIntOrDefault("Order"));
    model.setChapterName(cursor.getStringOrDefault("ChapterName"));
    model.setIsClosed(cursor.getIntOrDefault("IsClosed"));
    // getColumnIndex returns -1 when the cursor lacks the column. In that case, and for a NULL
    // value, UpdateTime is set to the converter's result for null rather than left at the model's
    // previous value.
    int index_UpdateTime = cursor.getColumnIndex("UpdateTime");
    if (index_UpdateTime != -1 && !cursor.isNull(index_UpdateTime)) {
      model.setUpdateTime(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_UpdateTime)));
    } else {
      model.setUpdateTime(global_typeConverterDateConverter.getModelValue((Long) null));
    }
    model.setReadCount(cursor.getIntOrDefault("ReadCount"));
    model.setReceivePollenCount(cursor.getIntOrDefault("ReceivePollenCount"));
    model.setMessageCount(cursor.getIntOrDefault("MessageCount"));
    model.setDisplayStatus(cursor.getIntOrDefault("DisplayStatus"));
    // SQLite has no boolean type, so the 1/0 written by the bind methods is read back with
    // getBoolean; a missing column or NULL yields false.
    int index_CanGivePollen = cursor.getColumnIndex("CanGivePollen");
    if (index_CanGivePollen != -1 && !cursor.isNull(index_CanGivePollen)) {
      model.setCanGivePollen(cursor.getBoolean(index_CanGivePollen));
    } else {
      model.setCanGivePollen(false);
    }
  }

  @Override
  public final boolean exists(WorksChapterViewModel model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary-key clause; hasData is true when that count is above
    // zero.
    return SQLite.selectCountOf()
    .from(WorksChapterViewModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WorksChapterViewModel model) {
    // Matches on ChapterId only, in line with PRIMARY KEY(`ChapterId`) in getCreationQuery; exists
    // relies on this clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(ChapterId.eq(model.getChapterId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `WorksChapterViewModel`(`ChapterId`,`Order`,`ChapterName`,`IsClosed`,`UpdateTime`,`ReadCount`,`ReceivePollenCount`,`MessageCount`,`DisplayStatus`,`CanGivePollen`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table is already there, so changes to this column
    // list do not alter an existing table.
    return "CREATE TABLE IF NOT EXISTS `WorksChapterViewModel`(`ChapterId` INTEGER, `Order` INTEGER, `ChapterName` TEXT, `IsClosed` INTEGER, `UpdateTime` INTEGER, `ReadCount` INTEGER, `ReceivePollenCount` INTEGER, `MessageCount` INTEGER, `DisplayStatus` INTEGER, `CanGivePollen` INTEGER, PRIMARY KEY(`ChapterId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WorksChapterViewModel` WHERE `ChapterId`=?";
  }

  @Override
  public final String getTableName() {
    return "`WorksChapterViewModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eleven placeholders, ten SET values and then the WHERE key, in line with the indices in
    // bindToUpdateStatement.
    return "UPDATE `WorksChapterViewModel` SET `ChapterId`=?,`Order`=?,`ChapterName`=?,`IsClosed`=?,`UpdateTime`=?,`ReadCount`=?,`ReceivePollenCount`=?,`MessageCount`=?,`DisplayStatus`=?,`CanGivePollen`=? WHERE `ChapterId`=?";
  }
}
