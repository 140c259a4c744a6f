/*
 * Maps ServerResponseSaveData objects to the ServerResponseSaveData table, where url and request
 * together form the primary key and jsonText holds the stored reply. All three columns are TEXT
 * and need no conversion, so the bind and load methods copy the strings directly. Parameter
 * positions in each bind method follow the column order of the SQL returned by the matching query
 * method. The where-clauses used by exists, update and delete all test the same url and request
 * pair.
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

public final class ServerResponseSaveData_Table extends ModelAdapter<ServerResponseSaveData> {
  public static final Property<String> url = new Property<String>(ServerResponseSaveData.class, "url");

  public static final Property<String> request = new Property<String>(ServerResponseSaveData.class, "request");

  public static final Property<String> jsonText = new Property<String>(ServerResponseSaveData.class, "jsonText");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{url,request,jsonText};

  public ServerResponseSaveData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ServerResponseSaveData> getModelClass() {
    return ServerResponseSaveData.class;
  }

  @Override
  public final String getTableName() {
    return "`ServerResponseSaveData`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ServerResponseSaveData newInstance() {
    return new ServerResponseSaveData();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes bare names so that url, request and jsonText match with or without backticks; other
    // names throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`url`": {
        return url;
      }
      case "`request`": {
        return request;
      }
      case "`jsonText`": {
        return jsonText;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ServerResponseSaveData model) {
    values.put("`url`", model.url);
    values.put("`request`", model.request);
    values.put("`jsonText`", model.jsonText);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ServerResponseSaveData model, int start) {
    // start offsets each position so the three values can sit after earlier parameters; at start 0
    // they fill ? 1 to 3 in insert column order.
    statement.bindStringOrNull(1 + start, model.url);
    statement.bindStringOrNull(2 + start, model.request);
    statement.bindStringOrNull(3 + start, model.jsonText);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ServerResponseSaveData model) {
    statement.bindStringOrNull(1, model.url);
    statement.bindStringOrNull(2, model.request);
    statement.bindStringOrNull(3, model.jsonText);
    // Positions 4 and 5 fill the WHERE url and request from the same model as the SET values, so
    // the row is located by the key it already stores.
    statement.bindStringOrNull(4, model.url);
    statement.bindStringOrNull(5, model.request);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ServerResponseSaveData model) {
    // Delete matches both key columns, because url alone does not pick out one row.
    statement.bindStringOrNull(1, model.url);
    statement.bindStringOrNull(2, model.request);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ServerResponseSaveData model) {
    // Each column is read by name, so a column left out of the query falls back to the cursor's
    // default.
    model.url = cursor.getStringOrDefault("url");
    model.request = cursor.getStringOrDefault("request");
    model.jsonText = cursor.getStringOrDefault("jsonText");
  }

  @Override
  public final boolean exists(ServerResponseSaveData model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(ServerResponseSaveData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ServerResponseSaveData model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both conditions are ANDed to match the composite primary key; the same url with a different
    // request is a separate row.
    clause.and(url.eq(model.url));
    clause.and(request.eq(model.request));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The composite key allows many saved replies per url, one for each distinct request text.
    return "CREATE TABLE IF NOT EXISTS `ServerResponseSaveData`(`url` TEXT, `request` TEXT, `jsonText` TEXT, PRIMARY KEY(`url`, `request`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ServerResponseSaveData`(`url`,`request`,`jsonText`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ServerResponseSaveData` SET `url`=?,`request`=?,`jsonText`=? WHERE `url`=? AND `request`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ServerResponseSaveData` WHERE `url`=? AND `request`=?";
  }
}
