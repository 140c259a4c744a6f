/*
 * Maps AuthorInfo objects to and from the AuthorInfo SQLite table for DBFlow. The static Property
 * constants name the five columns for queries. The adapter methods copy model fields into
 * ContentValues or statement parameters, and back out of cursors. Every binding method must follow
 * the column order of the SQL strings at the end, and Id alone identifies a row.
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

public final class AuthorInfo_Table extends ModelAdapter<AuthorInfo> {

  /**
   * Each Property's column string must match the column name in getCreationQuery, or queries built
   * from it target a column that does not exist.
   */
  public static final Property<Integer> Id = new Property<Integer>(AuthorInfo.class, "Id");

  public static final Property<String> Nickname = new Property<String>(AuthorInfo.class, "Nickname");

  public static final Property<String> PortraitUrl = new Property<String>(AuthorInfo.class, "PortraitUrl");

  public static final Property<String> CreateTime = new Property<String>(AuthorInfo.class, "CreateTime");

  public static final Property<Integer> PortraitId = new Property<Integer>(AuthorInfo.class, "PortraitId");

  /**
   * Columns in table order; this one shared array is what getAllColumnProperties hands out.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {Id,Nickname,PortraitUrl,CreateTime,PortraitId};

  public AuthorInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AuthorInfo> getModelClass() {
    return AuthorInfo.class;
  }

  @Override
  public final AuthorInfo newInstance() {
    return new AuthorInfo();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so both Id and `Id` reach the same case.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`Id`": {
        return Id;
      }
      case "`Nickname`": {
        return Nickname;
      }
      case "`PortraitUrl`": {
        return PortraitUrl;
      }
      case "`CreateTime`": {
        return CreateTime;
      }
      case "`PortraitId`": {
        return PortraitId;
      }
      // Unknown names, such as another table's columns, fail here rather than returning null.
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
  public final void bindToInsertValues(ContentValues contentValues, AuthorInfo model) {
    // Keys keep the backtick quoting of the SQL strings; a null string is stored as NULL.
    contentValues.put("`Id`", model.getId());
    contentValues.put("`Nickname`", model.getNickname());
    contentValues.put("`PortraitUrl`", model.getPortraitUrl());
    contentValues.put("`CreateTime`", model.getCreateTime());
    contentValues.put("`PortraitId`", model.getPortraitId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AuthorInfo model,
      int start) {
    // Slots are shifted by start: with start 0, Id fills slot 1 and PortraitId fills slot 5,
    // matching the five placeholders of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getNickname());
    statement.bindStringOrNull(3 + start, model.getPortraitUrl());
    statement.bindStringOrNull(4 + start, model.getCreateTime());
    statement.bindLong(5 + start, model.getPortraitId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AuthorInfo model) {
    // Slots 1 to 5 fill the SET list of getUpdateStatementQuery in order.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getNickname());
    statement.bindStringOrNull(3, model.getPortraitUrl());
    statement.bindStringOrNull(4, model.getCreateTime());
    statement.bindLong(5, model.getPortraitId());
    // Slot 6 is the WHERE Id; because slot 1 sets Id to that same value, an update rewrites the
    // row in place and never changes its key.
    statement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AuthorInfo model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AuthorInfo model) {
    // Lookups use unquoted column names; the OrDefault getters fall back when a column is absent
    // or NULL, so a NULL PortraitId loads as 0.
    model.setId(cursor.getIntOrDefault("Id"));
    model.setNickname(cursor.getStringOrDefault("Nickname"));
    model.setPortraitUrl(cursor.getStringOrDefault("PortraitUrl"));
    model.setCreateTime(cursor.getStringOrDefault("CreateTime"));
    model.setPortraitId(cursor.getIntOrDefault("PortraitId"));
  }

  @Override
  public final boolean exists(AuthorInfo model, DatabaseWrapper wrapper) {
    // Counts rows with the model's Id; the result is true when at least one such row exists.
    return SQLite.selectCountOf()
    .from(AuthorInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AuthorInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(Id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AuthorInfo`(`Id`,`Nickname`,`PortraitUrl`,`CreateTime`,`PortraitId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Id is the primary key and the insert query always writes it explicitly, so inserting two
    // models with the same Id conflicts on that key.
    return "CREATE TABLE IF NOT EXISTS `AuthorInfo`(`Id` INTEGER, `Nickname` TEXT, `PortraitUrl` TEXT, `CreateTime` TEXT, `PortraitId` INTEGER, PRIMARY KEY(`Id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AuthorInfo` WHERE `Id`=?";
  }

  @Override
  public final String getTableName() {
    return "`AuthorInfo`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AuthorInfo` SET `Id`=?,`Nickname`=?,`PortraitUrl`=?,`CreateTime`=?,`PortraitId`=? WHERE `Id`=?";
  }
}
