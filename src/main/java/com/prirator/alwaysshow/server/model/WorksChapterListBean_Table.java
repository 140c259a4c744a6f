/*
 * Maps WorksChapterListBean to a SQLite table through DBFlow's ModelAdapter. The static Property
 * fields name the eleven columns for building queries. The bind methods copy a bean's getters into
 * ContentValues or prepared statements, and loadFromCursor fills a bean back through its setters.
 * ChapterId is the primary key, so update, delete, exists and getPrimaryConditionClause find a row
 * by it alone. The positional bind methods depend on the column order in the SQL strings at the
 * bottom of the class, so a column that is added or moved must change in both places.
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

/**
 * 文章情节列表数据库
 */
public final class WorksChapterListBean_Table extends ModelAdapter<WorksChapterListBean> {
  /**
   * Typed column handles for DBFlow queries; for example, ChapterId.eq(5) gives the condition
   * `ChapterId`=5.
   */
  public static final Property<Integer> ChapterId = new Property<Integer>(WorksChapterListBean.class, "ChapterId");

  public static final Property<Integer> Order = new Property<Integer>(WorksChapterListBean.class, "Order");

  public static final Property<String> ChapterName = new Property<String>(WorksChapterListBean.class, "ChapterName");

  public static final Property<Integer> IsClosed = new Property<Integer>(WorksChapterListBean.class, "IsClosed");

  public static final Property<String> UpdateTime = new Property<String>(WorksChapterListBean.class, "UpdateTime");

  public static final Property<Integer> ReadCount = new Property<Integer>(WorksChapterListBean.class, "ReadCount");

  public static final Property<Integer> ReceivePollenCount = new Property<Integer>(WorksChapterListBean.class, "ReceivePollenCount");

  public static final Property<Integer> MessageCount = new Property<Integer>(WorksChapterListBean.class, "MessageCount");

  public static final Property<String> ReservationTime = new Property<String>(WorksChapterListBean.class, "ReservationTime");

  public static final Property<Integer> DisplayStatus = new Property<Integer>(WorksChapterListBean.class, "DisplayStatus");

  public static final Property<Boolean> CanGivePollen = new Property<Boolean>(WorksChapterListBean.class, "CanGivePollen");

  /**
   * Lists the columns in the same order as the INSERT and CREATE statements below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ChapterId,Order,ChapterName,IsClosed,UpdateTime,ReadCount,ReceivePollenCount,MessageCount,ReservationTime,DisplayStatus,CanGivePollen};

  public WorksChapterListBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WorksChapterListBean> getModelClass() {
    return WorksChapterListBean.class;
  }

  @Override
  public final WorksChapterListBean newInstance() {
    return new WorksChapterListBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks only when they are missing, so both "ChapterId" and
    // "`ChapterId`" match the first case. A name that matches no case throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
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
      case "`ReservationTime`": {
        return ReservationTime;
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
    return ALL_COLUMN_PROPERTIES ;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, WorksChapterListBean model) {
    // Keys are the backtick-quoted column names. The boolean goes in as 1 or 0 because SQLite has
    // no boolean type.
    values.put("`ChapterId`", model.getChapterId());
    values.put("`Order`", model.getOrder());
    values.put("`ChapterName`", model.getChapterName());
    values.put("`IsClosed`", model.getIsClosed());
    values.put("`UpdateTime`", model.getUpdateTime());
    values.put("`ReadCount`", model.getReadCount());
    values.put("`ReceivePollenCount`", model.getReceivePollenCount());
    values.put("`MessageCount`", model.getMessageCount());
    values.put("`ReservationTime`", model.getReservationTime());
    values.put("`DisplayStatus`", model.getDisplayStatus());
    values.put("`CanGivePollen`", model.isCanGivePollen() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WorksChapterListBean model,
      int start) {
    // The offset start lets a caller bind its own values first. With start 0, ChapterId fills
    // placeholder 1 and CanGivePollen fills 11, matching the column list in
    // getCompiledStatementQuery. bindStringOrNull stores SQL NULL for a null string.
    statement.bindLong(start + 1, model.getChapterId());
    statement.bindLong(start + 2, model.getOrder());
    statement.bindStringOrNull(start + 3, model.getChapterName());
    statement.bindLong(start + 4, model.getIsClosed());
    statement.bindStringOrNull(start + 5, model.getUpdateTime());
    statement.bindLong(start + 6, model.getReadCount());
    statement.bindLong(start + 7, model.getReceivePollenCount());
    statement.bindLong(start + 8, model.getMessageCount());
    statement.bindStringOrNull(start + 9, model.getReservationTime());
    statement.bindLong(start + 10, model.getDisplayStatus());
    statement.bindLong(start + 11, model.isCanGivePollen() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      WorksChapterListBean model) {
    // Positions 1 to 11 fill the SET list of getUpdateStatementQuery, and position 12 fills its
    // WHERE. The row is therefore found by the bean's current ChapterId, so a bean whose id was
    // changed no longer addresses its old row.
    statement.bindLong(1, model.getChapterId());
    statement.bindLong(2, model.getOrder());
    statement.bindStringOrNull(3, model.getChapterName());
    statement.bindLong(4, model.getIsClosed());
    statement.bindStringOrNull(5, model.getUpdateTime());
    statement.bindLong(6, model.getReadCount());
    statement.bindLong(7, model.getReceivePollenCount());
    statement.bindLong(8, model.getMessageCount());
    statement.bindStringOrNull(9, model.getReservationTime());
    statement.bindLong(10, model.getDisplayStatus());
    statement.bindLong(11, model.isCanGivePollen() ? 1 : 0);
    statement.bindLong(12, model.getChapterId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      WorksChapterListBean model) {
    // Binds only the key, matching the single placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.getChapterId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WorksChapterListBean model) {
    // The OrDefault getters give the type's default, 0 for ints and null for strings, when a
    // column is absent from the cursor or holds NULL. A partial projection therefore still loads
    // without error.
    model.setChapterId(cursor.getIntOrDefault("ChapterId"));
    model.setOrder(cursor.getIntOrDefault("Order"));
    model.setChapterName(cursor.getStringOrDefault("ChapterName"));
    model.setIsClosed(cursor.getIntOrDefault("IsClosed"));
    model.setUpdateTime(cursor.getStringOrDefault("UpdateTime"));
    model.setReadCount(cursor.getIntOrDefault("ReadCount"));
    model.setReceivePollenCount(cursor.getIntOrDefault("ReceivePollenCount"));
    model.setMessageCount(cursor.getIntOrDefault("MessageCount"));
    model.setReservationTime(cursor.getStringOrDefault("ReservationTime"));
    model.setDisplayStatus(cursor.getIntOrDefault("DisplayStatus"));
    // The boolean is checked by hand: a missing column (index -1) or a NULL value both give false.
    // Otherwise the stored integer is read as a boolean.
    int index_CanGivePollen = cursor.getColumnIndex("CanGivePollen");
    if(index_CanGivePollen != -1 && !cursor.isNull(index_CanGivePollen)) {
      model.setCanGivePollen(cursor.getBoolean(index_CanGivePollen));
    } else {
      model.setCanGivePollen(false);
    }
  }

  @Override
  public final boolean exists(WorksChapterListBean model, DatabaseWrapper wrapper) {
    // Builds a count query limited by the primary-key clause and runs it through the given wrapper
    // rather than the default database.
    return SQLite.selectCountOf()
    .from(WorksChapterListBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WorksChapterListBean model) {
    // Holds one condition, ChapterId equal to the model's id, so two beans with the same id
    // address the same row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(ChapterId.eq(model.getChapterId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The eleven placeholders correspond one-to-one and in order to the positions bound in
    // bindToInsertStatement.
    return "INSERT INTO `WorksChapterListBean`(`ChapterId`,`Order`,`ChapterName`,`IsClosed`,`UpdateTime`,`ReadCount`,`ReceivePollenCount`,`MessageCount`,`ReservationTime`,`DisplayStatus`,`CanGivePollen`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS turns this into a no-op once the table exists, so changing the schema here
    // does not alter an existing table. `Order` needs its backticks because ORDER is an SQL
    // keyword.
    return "CREATE TABLE IF NOT EXISTS `WorksChapterListBean`(`ChapterId` INTEGER, `Order` INTEGER, `ChapterName` TEXT, `IsClosed` INTEGER, `UpdateTime` TEXT, `ReadCount` INTEGER, `ReceivePollenCount` INTEGER, `MessageCount` INTEGER, `ReservationTime` TEXT, `DisplayStatus` INTEGER, `CanGivePollen` INTEGER, PRIMARY KEY(`ChapterId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WorksChapterListBean` WHERE `ChapterId`=?";
  }

  @Override
  public final String getTableName() {
    // Returned already quoted, in the same form used inside the SQL strings.
    return "`WorksChapterListBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // ChapterId appears both in SET and as the twelfth placeholder in WHERE, which is why
    // bindToUpdateStatement binds it twice.
    return "UPDATE `WorksChapterListBean` SET `ChapterId`=?,`Order`=?,`ChapterName`=?,`IsClosed`=?,`UpdateTime`=?,`ReadCount`=?,`ReceivePollenCount`=?,`MessageCount`=?,`ReservationTime`=?,`DisplayStatus`=?,`CanGivePollen`=? WHERE `ChapterId`=?";
  }
}
