/*
 * Maps WorksInfoToApi objects to rows of the `WorksInfoToApi` SQLite table and back, for the
 * DBFlow library. The static Property fields are typed column handles for building queries, and
 * getProperty and ALL_COLUMN_PROPERTIES resolve them. Writes bind twelve columns in one fixed
 * order shared by the INSERT and UPDATE statements. loadFromCursor rebuilds an object from a row
 * and runs a second query to fetch the linked AuthorInfo. Rows are matched by Id alone in exists,
 * delete and the UPDATE's WHERE clause.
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

public final class WorksInfoToApi_Table extends ModelAdapter<WorksInfoToApi> {
  /**
   * Primary key column; every condition clause, the DELETE and the UPDATE's trailing WHERE match
   * on it alone.
   */
  public static final Property<Integer> Id = new Property<Integer>(WorksInfoToApi.class, "Id");

  public static final Property<Integer> UserId = new Property<Integer>(WorksInfoToApi.class, "UserId");

  /**
   * Holds the Id of the linked AuthorInfo rather than a plain field: writes take it from
   * getAuthor(), reads turn it back into an AuthorInfo by querying.
   */
  public static final Property<Integer> Author_Id = new Property<Integer>(WorksInfoToApi.class, "Author_Id");

  public static final Property<Integer> WorksType = new Property<Integer>(WorksInfoToApi.class, "WorksType");

  public static final Property<Integer> SubType = new Property<Integer>(WorksInfoToApi.class, "SubType");

  public static final Property<String> WorksName = new Property<String>(WorksInfoToApi.class, "WorksName");

  public static final Property<String> Description = new Property<String>(WorksInfoToApi.class, "Description");

  /**
   * Stored as an INTEGER 1 or 0, since the creation query gives it no boolean type.
   */
  public static final Property<Boolean> TheEnd = new Property<Boolean>(WorksInfoToApi.class, "TheEnd");

  public static final Property<Integer> CoverPictureId = new Property<Integer>(WorksInfoToApi.class, "CoverPictureId");

  public static final Property<Integer> CustomCoverPictureId = new Property<Integer>(WorksInfoToApi.class, "CustomCoverPictureId");

  public static final Property<String> PictureUrl = new Property<String>(WorksInfoToApi.class, "PictureUrl");

  public static final Property<Integer> TotalPictureNum = new Property<Integer>(WorksInfoToApi.class, "TotalPictureNum");

  /**
   * Listed in the same order as the column list of the INSERT and UPDATE queries;
   * getAllColumnProperties returns this shared array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{Id,UserId,Author_Id,WorksType,SubType,WorksName,Description,TheEnd,CoverPictureId,CustomCoverPictureId,PictureUrl,TotalPictureNum};

  public WorksInfoToApi_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WorksInfoToApi> getModelClass() {
    return WorksInfoToApi.class;
  }

  @Override
  public final WorksInfoToApi newInstance() {
    return new WorksInfoToApi();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so "TheEnd" and "`TheEnd`" both become
    // "`TheEnd`" and return the TheEnd property.
    final String columnWithoutAlias = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnWithoutAlias) {
      case "`Id`":
        return Id;
      case "`UserId`":
        return UserId;
      case "`Author_Id`":
        return Author_Id;
      case "`WorksType`":
        return WorksType;
      case "`SubType`":
        return SubType;
      case "`WorksName`":
        return WorksName;
      case "`Description`":
        return Description;
      case "`TheEnd`":
        return TheEnd;
      case "`CoverPictureId`":
        return CoverPictureId;
      case "`CustomCoverPictureId`":
        return CustomCoverPictureId;
      case "`PictureUrl`":
        return PictureUrl;
      case "`TotalPictureNum`":
        return TotalPictureNum;
      default:
        // An unknown name throws rather than returning null, so callers must pass a column of this
        // table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void saveForeignKeys(WorksInfoToApi model, DatabaseWrapper wrapper) {
    // Saves the author first so that the Author_Id written with this row refers to a stored
    // AuthorInfo; with no author nothing is saved and Author_Id is written as NULL.
    if(model.getAuthor() != null) {
      model.getAuthor().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, WorksInfoToApi model) {
    // Keys carry backticks to match the quoted column names in the creation query.
    contentValues.put("`Id`", model.getId());
    contentValues.put("`UserId`", model.getUserId());
    if(model.getAuthor() != null) {
      contentValues.put("`Author_Id`", model.getAuthor().getId());
    } else {
      contentValues.putNull("`Author_Id`");
    }
    contentValues.put("`WorksType`", model.getWorksType());
    contentValues.put("`SubType`", model.getSubType());
    contentValues.put("`WorksName`", model.getWorksName());
    contentValues.put("`Description`", model.getDescription());
    // true becomes 1 and false becomes 0, matching loadFromCursor, which reads the column back
    // with getBoolean.
    contentValues.put("`TheEnd`", model.isTheEnd() ? 1 : 0);
    contentValues.put("`CoverPictureId`", model.getCoverPictureId());
    contentValues.put("`CustomCoverPictureId`", model.getCustomCoverPictureId());
    contentValues.put("`PictureUrl`", model.getPictureUrl());
    contentValues.put("`TotalPictureNum`", model.getTotalPictureNum());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WorksInfoToApi model, int start) {
    // Positions 1 to 12 are shifted by start, so this can fill a statement whose earlier
    // placeholders are already used; with start 0, Id goes to placeholder 1 and TotalPictureNum to
    // 12, following the column order of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getUserId());
    if(model.getAuthor() != null) {
      statement.bindLong(3 + start, model.getAuthor().getId());
    } else {
      statement.bindNull(3 + start);
    }
    statement.bindLong(4 + start, model.getWorksType());
    statement.bindLong(5 + start, model.getSubType());
    statement.bindStringOrNull(6 + start, model.getWorksName());
    statement.bindStringOrNull(7 + start, model.getDescription());
    statement.bindLong(8 + start, model.isTheEnd() ? 1L : 0L);
    statement.bindLong(9 + start, model.getCoverPictureId());
    statement.bindLong(10 + start, model.getCustomCoverPictureId());
    statement.bindStringOrNull(11 + start, model.getPictureUrl());
    statement.bindLong(12 + start, model.getTotalPictureNum());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, WorksInfoToApi model) {
    // Placeholders 1 to 12 follow the SET list of getUpdateStatementQuery, without offset.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getUserId());
    if(model.getAuthor() != null) {
      statement.bindLong(3, model.getAuthor().getId());
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4, model.getWorksType());
    statement.bindLong(5, model.getSubType());
    statement.bindStringOrNull(6, model.getWorksName());
    statement.bindStringOrNull(7, model.getDescription());
    statement.bindLong(8, model.isTheEnd() ? 1L : 0L);
    statement.bindLong(9, model.getCoverPictureId());
    statement.bindLong(10, model.getCustomCoverPictureId());
    statement.bindStringOrNull(11, model.getPictureUrl());
    statement.bindLong(12, model.getTotalPictureNum());
    // The 13th placeholder is the WHERE `Id`=? condition, so the row is matched by the same Id
    // that SET writes back.
    statement.bindLong(13, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, WorksInfoToApi model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless. The author table's name is looked up through
    // FlowManager when the query is built. NO ACTION means changing or deleting an author does not
    // cascade into these rows.
    return "CREATE TABLE IF NOT EXISTS `WorksInfoToApi`(`Id` INTEGER, `UserId` INTEGER, `Author_Id` INTEGER, `WorksType` INTEGER, `SubType` INTEGER, `WorksName` TEXT, `Description` TEXT, `TheEnd` INTEGER, `CoverPictureId` INTEGER, `CustomCoverPictureId` INTEGER, `PictureUrl` TEXT, `TotalPictureNum` INTEGER, PRIMARY KEY(`Id`), FOREIGN KEY(`Author_Id`) REFERENCES "
    + FlowManager.getTableName(AuthorInfo.class) + "(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WorksInfoToApi model) {
    // getIntOrDefault yields 0 when the column is absent from the cursor or is NULL, so partial
    // selects leave these fields at 0.
    model.setId(cursor.getIntOrDefault("Id"));
    model.setUserId(cursor.getIntOrDefault("UserId"));
    // getColumnIndex gives -1 when the cursor lacks the column, which the check below treats like
    // NULL.
    int index_Author_Id = cursor.getColumnIndex("Author_Id");
    if(index_Author_Id != -1 && !cursor.isNull(index_Author_Id)) {
      // Runs one extra select per loaded row. querySingle returns null when no AuthorInfo has that
      // Id, so the author can be null even when Author_Id is set.
      model.setAuthor(SQLite.select()
      .from(AuthorInfo.class)
      .where()
    .and(AuthorInfo_Table.Id.eq(cursor.getInt(index_Author_Id))).querySingle());
    } else {
      model.setAuthor(null);
    }
    model.setWorksType(cursor.getIntOrDefault("WorksType"));
    model.setSubType(cursor.getIntOrDefault("SubType"));
    model.setWorksName(cursor.getStringOrDefault("WorksName"));
    model.setDescription(cursor.getStringOrDefault("Description"));
    // A NULL or absent TheEnd loads as false.
    int index_TheEnd = cursor.getColumnIndex("TheEnd");
    if(index_TheEnd != -1 && !cursor.isNull(index_TheEnd)) {
      model.setTheEnd(cursor.getBoolean(index_TheEnd));
    } else {
      model.setTheEnd(false);
    }
    model.setCoverPictureId(cursor.getIntOrDefault("CoverPictureId"));
    model.setCustomCoverPictureId(cursor.getIntOrDefault("CustomCoverPictureId"));
    model.setPictureUrl(cursor.getStringOrDefault("PictureUrl"));
    model.setTotalPictureNum(cursor.getIntOrDefault("TotalPictureNum"));
  }

  @Override
  public final boolean exists(WorksInfoToApi model, DatabaseWrapper wrapper) {
    // Counts rows that share this model's Id; hasData is true when the count is above zero.
    return SQLite.selectCountOf()
    .from(WorksInfoToApi.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WorksInfoToApi model) {
    // Only Id goes into the clause, so two models with equal Id are treated as the same row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(Id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twelve placeholders whose order bindToInsertStatement must follow; bindToInsertValues uses
    // column names instead and does not depend on order.
    return "INSERT INTO `WorksInfoToApi`(`Id`,`UserId`,`Author_Id`,`WorksType`,`SubType`,`WorksName`,`Description`,`TheEnd`,`CoverPictureId`,`CustomCoverPictureId`,`PictureUrl`,`TotalPictureNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WorksInfoToApi` WHERE `Id`=?";
  }

  @Override
  public final String getTableName() {
    return "`WorksInfoToApi`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Thirteen placeholders: twelve in SET, then the Id in WHERE, as bound by
    // bindToUpdateStatement.
    return "UPDATE `WorksInfoToApi` SET `Id`=?,`UserId`=?,`Author_Id`=?,`WorksType`=?,`SubType`=?,`WorksName`=?,`Description`=?,`TheEnd`=?,`CoverPictureId`=?,`CustomCoverPictureId`=?,`PictureUrl`=?,`TotalPictureNum`=? WHERE `Id`=?";
  }
}
