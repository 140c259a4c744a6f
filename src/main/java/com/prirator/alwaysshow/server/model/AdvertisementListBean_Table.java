/*
 * Maps AdvertisementListBean to a SQLite table through DBFlow's ModelAdapter. Four static Property
 * objects name the columns, the bind methods copy the model's getters into insert, update and
 * delete statements, and loadFromCursor copies a row back through the setters. PictureUrl is the
 * primary key, so the delete and update WHERE clauses, exists and getPrimaryConditionClause all
 * find rows by it. The column order Type, Parameter, PictureUrl, EnumWorks is shared by
 * ALL_COLUMN_PROPERTIES, the insert query and the bind indexes, so a column change must be made in
 * all of them together.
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

public final class AdvertisementListBean_Table extends ModelAdapter<AdvertisementListBean> {

  public static final Property<Integer> Type = new Property<Integer>(AdvertisementListBean.class, "Type");

  public static final Property<String> Parameter = new Property<String>(AdvertisementListBean.class, "Parameter");

  public static final Property<String> PictureUrl = new Property<String>(AdvertisementListBean.class, "PictureUrl");

  public static final Property<Integer> EnumWorks = new Property<Integer>(AdvertisementListBean.class, "EnumWorks");

  /**
   * Listed in the same order as the insert query's columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{Type, Parameter, PictureUrl,EnumWorks};

  public AdvertisementListBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AdvertisementListBean> getModelClass() {
    return AdvertisementListBean.class;
  }

  @Override
  public final AdvertisementListBean newInstance() {
    return new AdvertisementListBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so both Type and `Type` reach the first case;
    // any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`Type`":
        return Type;
      case "`Parameter`":
        return Parameter;
      case "`PictureUrl`":
        return PictureUrl;
      case "`EnumWorks`":
        return EnumWorks;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AdvertisementListBean model) {
    // The keys keep the backticks used in the generated queries.
    values.put("`Type`", model.getType());
    values.put("`Parameter`", model.getParameter());
    values.put("`PictureUrl`", model.getPictureUrl());
    values.put("`EnumWorks`", model.getEnumWorks());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AdvertisementListBean model,
                                          int start) {
    // start shifts every index so these values can follow earlier bound ones; with start 0, Type
    // goes to 1 and EnumWorks to 4. String columns bind SQL NULL when the getter returns null,
    // while the int columns always bind a number, 0 if never set.
    statement.bindLong(1 + start, model.getType());
    statement.bindStringOrNull(2 + start, model.getParameter());
    statement.bindStringOrNull(3 + start, model.getPictureUrl());
    statement.bindLong(4 + start, model.getEnumWorks());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AdvertisementListBean model){
    // Indexes 1 to 4 fill the SET list and index 5 fills the WHERE clause; both 3 and 5 take the
    // current PictureUrl, so an update finds the row by the model's present URL, and a model whose
    // URL changed targets a different row instead of renaming the key.
    statement.bindLong(1,model.getType());
    statement.bindStringOrNull(2,model.getParameter());
    statement.bindStringOrNull(3,model.getPictureUrl());
    statement.bindLong(4,model.getEnumWorks());
    statement.bindStringOrNull(5,model.getPictureUrl());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, AdvertisementListBean advertisementListBean) {
    // Fills the single placeholder of the delete query, so deletion matches by PictureUrl alone.
    databaseStatement.bindStringOrNull(1,advertisementListBean.getPictureUrl());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AdvertisementListBean model) {
    // Columns are looked up by name, so their order in the cursor does not matter; a missing or
    // null column falls back to a default instead of throwing.
    model.setType(cursor.getIntOrDefault("Type"));
    model.setParameter(cursor.getStringOrDefault("Parameter"));
    model.setPictureUrl(cursor.getStringOrDefault("PictureUrl"));
    model.setEnumWorks(cursor.getIntOrDefault("EnumWorks"));
  }

  @Override
  public final boolean exists(AdvertisementListBean model, DatabaseWrapper wrapper) {
    // Counts the rows that share the model's PictureUrl and reports whether any were found.
    return SQLite.selectCountOf()
        .from(AdvertisementListBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AdvertisementListBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(PictureUrl.eq(model.getPictureUrl()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AdvertisementListBean`(`Type`,`Parameter`,`PictureUrl`,`EnumWorks`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `AdvertisementListBean`(`Type` INTEGER, `Parameter` TEXT, `PictureUrl` TEXT, `EnumWorks` INTEGER, PRIMARY KEY(`PictureUrl`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AdvertisementListBean` WHERE `PictureUrl`=?";
  }

  @Override
  public final String getTableName() {
    return "`AdvertisementListBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AdvertisementListBean` SET `Type`=?,`Parameter`=?,`PictureUrl`=?,`EnumWorks`=? WHERE `PictureUrl`=?";
  }
}
