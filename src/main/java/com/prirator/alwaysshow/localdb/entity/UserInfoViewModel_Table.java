/*
 * Maps UserInfoViewModel objects to the SQLite table `UserInfoViewModel` for DBFlow, with 19
 * columns keyed by UserId. The static Property fields name the columns for queries, and the SQL
 * strings fix the table layout and the insert, update and delete statements. The insert and update
 * bind methods fill placeholders from the model in the one column order shared by
 * ALL_COLUMN_PROPERTIES, the CREATE statement and the INSERT list. loadFromCursor copies a row
 * back into a model by column name, and exists and getPrimaryConditionClause find a row by UserId
 * alone. IsAuthor, the only boolean, is stored as the integer 1 or 0 and turned back into a
 * boolean on load.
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
public final class UserInfoViewModel_Table extends ModelAdapter<UserInfoViewModel> {

  /**
   * The primary key: the delete statement, the WHERE of the update and getPrimaryConditionClause
   * all match on this column only.
   */
  public static final Property<Integer> UserId = new Property<Integer>(UserInfoViewModel.class, "UserId");

  public static final Property<String> Nickname = new Property<String>(UserInfoViewModel.class, "Nickname");

  public static final Property<String> Email = new Property<String>(UserInfoViewModel.class, "Email");

  public static final Property<String> UserName = new Property<String>(UserInfoViewModel.class, "UserName");

  public static final Property<String> UserPicutureUrl = new Property<String>(UserInfoViewModel.class, "UserPicutureUrl");

  public static final Property<String> Profile = new Property<String>(UserInfoViewModel.class, "Profile");

  public static final Property<Integer> ReceivePollen = new Property<Integer>(UserInfoViewModel.class, "ReceivePollen");

  public static final Property<Integer> FollowCount = new Property<Integer>(UserInfoViewModel.class, "FollowCount");

  public static final Property<Integer> NowPollen = new Property<Integer>(UserInfoViewModel.class, "NowPollen");

  /**
   * Typed Boolean for query building, though the column is declared INTEGER and holds 1 or 0.
   */
  public static final Property<Boolean> IsAuthor = new Property<Boolean>(UserInfoViewModel.class, "IsAuthor");

  public static final Property<Integer> MessageCount = new Property<Integer>(UserInfoViewModel.class, "MessageCount");

  public static final Property<String> AreaCode = new Property<String>(UserInfoViewModel.class, "AreaCode");

  public static final Property<String> Phone = new Property<String>(UserInfoViewModel.class, "Phone");

  public static final Property<Integer> OfficialNoticeCount = new Property<Integer>(UserInfoViewModel.class, "OfficialNoticeCount");

  public static final Property<Integer> MessageNoticeCount = new Property<Integer>(UserInfoViewModel.class, "MessageNoticeCount");

  public static final Property<Integer> AuthorNoticeCount = new Property<Integer>(UserInfoViewModel.class, "AuthorNoticeCount");

  public static final Property<Integer> DynamicNoticeCount = new Property<Integer>(UserInfoViewModel.class, "DynamicNoticeCount");

  public static final Property<Integer> MailSetting = new Property<Integer>(UserInfoViewModel.class, "MailSetting");

  public static final Property<Integer> NoticeSetting = new Property<Integer>(UserInfoViewModel.class, "NoticeSetting");

  /**
   * The order here, UserId through NoticeSetting, matches the INSERT column list and the bind
   * positions, so a new column has to go in at the same place in all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{UserId,Nickname,Email,UserName,UserPicutureUrl,Profile,ReceivePollen,FollowCount,NowPollen,IsAuthor,MessageCount,AreaCode,Phone,OfficialNoticeCount,MessageNoticeCount,AuthorNoticeCount,DynamicNoticeCount,MailSetting,NoticeSetting};

  public UserInfoViewModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserInfoViewModel> getModelClass() {
    return UserInfoViewModel.class;
  }

  @Override
  public final String getTableName() {
    return "`UserInfoViewModel`";
  }

  @Override
  public final UserInfoViewModel newInstance() {
    return new UserInfoViewModel();
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks before the switch, so "Email" and "`Email`" both
   * return Email; a name outside these 19 columns throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`UserId`":{
        return UserId;
      }
      case "`Nickname`":{
        return Nickname;
      }
      case "`Email`":{
        return Email;
      }
      case "`UserName`":{
        return UserName;
      }
      case "`UserPicutureUrl`":{
        return UserPicutureUrl;
      }
      case "`Profile`":{
        return Profile;
      }
      case "`ReceivePollen`":{
        return ReceivePollen;
      }
      case "`FollowCount`":{
        return FollowCount;
      }
      case "`NowPollen`":{
        return NowPollen;
      }
      case "`IsAuthor`":{
        return IsAuthor;
      }
      case "`MessageCount`":{
        return MessageCount;
      }
      case "`AreaCode`":{
        return AreaCode;
      }
      case "`Phone`":{
        return Phone;
      }
      case "`OfficialNoticeCount`":{
        return OfficialNoticeCount;
      }
      case "`MessageNoticeCount`":{
        return MessageNoticeCount;
      }
      case "`AuthorNoticeCount`":{
        return AuthorNoticeCount;
      }
      case "`DynamicNoticeCount`":{
        return DynamicNoticeCount;
      }
      case "`MailSetting`":{
        return MailSetting;
      }
      case "`NoticeSetting`":{
        return NoticeSetting;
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
  public final void bindToInsertValues(ContentValues contentValues, UserInfoViewModel model) {
    contentValues.put("`UserId`", model.UserId);
    contentValues.put("`Nickname`", model.Nickname);
    contentValues.put("`Email`", model.Email);
    contentValues.put("`UserName`", model.UserName);
    contentValues.put("`UserPicutureUrl`", model.UserPicutureUrl);
    contentValues.put("`Profile`", model.Profile);
    contentValues.put("`ReceivePollen`", model.ReceivePollen);
    contentValues.put("`FollowCount`", model.FollowCount);
    contentValues.put("`NowPollen`", model.NowPollen);
    contentValues.put("`IsAuthor`", model.IsAuthor ? 1 : 0);
    contentValues.put("`MessageCount`", model.MessageCount);
    contentValues.put("`AreaCode`", model.AreaCode);
    contentValues.put("`Phone`", model.Phone);
    contentValues.put("`OfficialNoticeCount`", model.OfficialNoticeCount);
    contentValues.put("`MessageNoticeCount`", model.MessageNoticeCount);
    contentValues.put("`AuthorNoticeCount`", model.AuthorNoticeCount);
    contentValues.put("`DynamicNoticeCount`", model.DynamicNoticeCount);
    contentValues.put("`MailSetting`", model.MailSetting);
    contentValues.put("`NoticeSetting`", model.NoticeSetting);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserInfoViewModel model, int start) {
    statement.bindLong(start + 1, model.UserId);
    statement.bindStringOrNull(start + 2, model.Nickname);
    statement.bindStringOrNull(start + 3, model.Email);
    statement.bindStringOrNull(start + 4, model.UserName);
    statement.bindStringOrNull(start + 5, model.UserPicutureUrl);
    statement.bindStringOrNull(start + 6, model.Profile);
    statement.bindLong(start + 7, model.ReceivePollen);
    statement.bindLong(start + 8, model.FollowCount);
    statement.bindLong(start + 9, model.NowPollen);
    statement.bindLong(start + 10, model.IsAuthor ? 1 : 0);
    statement.bindLong(start + 11, model.MessageCount);
    statement.bindStringOrNull(start + 12, model.AreaCode);
    statement.bindStringOrNull(start + 13, model.Phone);
    statement.bindLong(start + 14, model.OfficialNoticeCount);
    statement.bindLong(start + 15, model.MessageNoticeCount);
    statement.bindLong(start + 16, model.AuthorNoticeCount);
    statement.bindLong(start + 17, model.DynamicNoticeCount);
    statement.bindLong(start + 18, model.MailSetting);
    statement.bindLong(start + 19, model.NoticeSetting);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserInfoViewModel model) {
    statement.bindLong(1, model.UserId);
    statement.bindStringOrNull(2, model.Nickname);
    statement.bindStringOrNull(3, model.Email);
    statement.bindStringOrNull(4, model.UserName);
    statement.bindStringOrNull(5, model.UserPicutureUrl);
    statement.bindStringOrNull(6, model.Profile);
    statement.bindLong(7, model.ReceivePollen);
    statement.bindLong(8, model.FollowCount);
    statement.bindLong(9, model.NowPollen);
    statement.bindLong(10, model.IsAuthor ? 1 : 0);
    statement.bindLong(11, model.MessageCount);
    statement.bindStringOrNull(12, model.AreaCode);
    statement.bindStringOrNull(13, model.Phone);
    statement.bindLong(14, model.OfficialNoticeCount);
    statement.bindLong(15, model.MessageNoticeCount);
    statement.bindLong(16, model.AuthorNoticeCount);
    statement.bindLong(17, model.DynamicNoticeCount);
    statement.bindLong(18, model.MailSetting);
    statement.bindLong(19, model.NoticeSetting);
    statement.bindLong(20, model.UserId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserInfoViewModel model) {
    statement.bindLong(1, model.UserId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserInfoViewModel model) {
    model.UserId = cursor.getIntOrDefault("UserId");
    model.Nickname = cursor.getStringOrDefault("Nickname");
    model.Email = cursor.getStringOrDefault("Email");
    model.UserName = cursor.getStringOrDefault("UserName");
    model.UserPicutureUrl = cursor.getStringOrDefault("UserPicutureUrl");
    model.Profile = cursor.getStringOrDefault("Profile");
    model.ReceivePollen = cursor.getIntOrDefault("ReceivePollen");
    model.FollowCount = cursor.getIntOrDefault("FollowCount");
    model.NowPollen = cursor.getIntOrDefault("NowPollen");
    // IsAuthor is read by index because getColumnIndex returns -1 when the cursor lacks the
    // column. That case and a NULL value both set false; otherwise getBoolean reads the stored
    // integer as the boolean.
    int index_IsAuthor= cursor.getColumnIndex("IsAuthor");
    if(index_IsAuthor != -1 && !cursor.isNull(index_IsAuthor)) {
      model.IsAuthor = cursor.getBoolean(index_IsAuthor);
    } else  {
      model.IsAuthor = false;
    }
    model.MessageCount = cursor.getIntOrDefault("MessageCount");
    model.AreaCode = cursor.getStringOrDefault("AreaCode");
    model.Phone = cursor.getStringOrDefault("Phone");
    model.OfficialNoticeCount = cursor.getIntOrDefault("OfficialNoticeCount");
    model.MessageNoticeCount = cursor.getIntOrDefault("MessageNoticeCount");
    model.AuthorNoticeCount = cursor.getIntOrDefault("AuthorNoticeCount");
    model.DynamicNoticeCount = cursor.getIntOrDefault("DynamicNoticeCount");
    model.MailSetting = cursor.getIntOrDefault("MailSetting");
    model.NoticeSetting = cursor.getIntOrDefault("NoticeSetting");
  }

  @Override
  public final boolean exists(UserInfoViewModel model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(UserInfoViewModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserInfoViewModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(UserId.eq(model.UserId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `UserInfoViewModel`(`UserId` INTEGER, `Nickname` TEXT, `Email` TEXT, `UserName` TEXT, `UserPicutureUrl` TEXT, `Profile` TEXT, `ReceivePollen` INTEGER, `FollowCount` INTEGER, `NowPollen` INTEGER, `IsAuthor` INTEGER, `MessageCount` INTEGER, `AreaCode` TEXT, `Phone` TEXT, `OfficialNoticeCount` INTEGER, `MessageNoticeCount` INTEGER, `AuthorNoticeCount` INTEGER, `DynamicNoticeCount` INTEGER, `MailSetting` INTEGER, `NoticeSetting` INTEGER, PRIMARY KEY(`UserId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserInfoViewModel`(`UserId`,`Nickname`,`Email`,`UserName`,`UserPicutureUrl`,`Profile`,`ReceivePollen`,`FollowCount`,`NowPollen`,`IsAuthor`,`MessageCount`,`AreaCode`,`Phone`,`OfficialNoticeCount`,`MessageNoticeCount`,`AuthorNoticeCount`,`DynamicNoticeCount`,`MailSetting`,`NoticeSetting`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `UserInfoViewModel` SET `UserId`=?,`Nickname`=?,`Email`=?,`UserName`=?,`UserPicutureUrl`=?,`Profile`=?,`ReceivePollen`=?,`FollowCount`=?,`NowPollen`=?,`IsAuthor`=?,`MessageCount`=?,`AreaCode`=?,`Phone`=?,`OfficialNoticeCount`=?,`MessageNoticeCount`=?,`AuthorNoticeCount`=?,`DynamicNoticeCount`=?,`MailSetting`=?,`NoticeSetting`=? WHERE `UserId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserInfoViewModel` WHERE `UserId`=?";
  }
}
