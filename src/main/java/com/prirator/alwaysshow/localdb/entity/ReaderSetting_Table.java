/*
 * Maps ReaderSetting onto a seven-column SQLite table keyed by id and stores every boolean
 * preference as INTEGER 1 or 0. DBFlow calls this adapter to create the table, turn a model into
 * ContentValues or bound statement parameters, rebuild a model from a cursor and test whether its
 * row exists. The column order id, isNovelNightMode, novelTextSize, novelPageMode,
 * isComicNightMode, isComicHD, isPortrait is repeated in the INSERT and UPDATE strings, the bind
 * methods and ALL_COLUMN_PROPERTIES. Adding or reordering a column means changing all of these
 * together, or values shift into the wrong placeholders.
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

public final class ReaderSetting_Table extends ModelAdapter<ReaderSetting> {
    /**
     * id
     */
    public static final Property<Integer> id = new Property<>(ReaderSetting.class, "id");
    /**
     * 小说：夜间模式
     */
    public static final Property<Boolean> isNovelNightMode = new Property<>(ReaderSetting.class, "isNovelNightMode");
    /**
     * 文字大小
     */
    public static final Property<Integer> novelTextSize = new Property<>(ReaderSetting.class, "novelTextSize");
    /**
     * 换页模式
     */
    public static final Property<Integer> novelPageMode = new Property<>(ReaderSetting.class, "novelPageMode");
    /**
     * 漫画：夜间模式
     */
    public static final Property<Boolean> isComicNightMode = new Property<>(ReaderSetting.class, "isComicNightMode");
    /**
     * 是否原画质
     */
    public static final Property<Boolean> isComicHD = new Property<>(ReaderSetting.class, "isComicHD");
    /**
     * 是否竖屏
     */
    public static final Property<Boolean> isPortrait = new Property<>(ReaderSetting.class, "isPortrait");

    /**
     * Holds the column properties in the same order as the table's columns, filled by the static
     * block at the end of the class.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    public ReaderSetting_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ReaderSetting> getModelClass() {
        return ReaderSetting.class;
    }

    @Override
    public final ReaderSetting newInstance() {
        return new ReaderSetting();
    }

    @Override
    public final Property getProperty(String propertyName) {
        // quoteIfNeeded adds backticks to an unquoted name, so "novelTextSize" matches the
        // "`novelTextSize`" case; names differing in case, such as "isComicHd", fall to the
        // default and throw.
        final String name = QueryBuilder.quoteIfNeeded(propertyName);
        switch (name) {
            case "`id`": {
                return id;
            }
            case "`isNovelNightMode`": {
                return isNovelNightMode;
            }
            case "`novelTextSize`": {
                return novelTextSize;
            }
            case "`novelPageMode`": {
                return novelPageMode;
            }
            case "`isComicNightMode`": {
                return isComicNightMode;
            }
            case "`isComicHD`": {
                return isComicHD;
            }
            case "`isPortrait`": {
                return isPortrait;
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
    public final void bindToInsertValues(ContentValues contentValues, ReaderSetting model) {
        contentValues.put("`id`", model.id);
        contentValues.put("`isNovelNightMode`", model.isNovelNightMode ? 1 : 0);
        contentValues.put("`novelTextSize`", model.novelTextSize);
        contentValues.put("`novelPageMode`", model.novelPageMode);
        contentValues.put("`isComicNightMode`", model.isComicNightMode ? 1 : 0);
        contentValues.put("`isComicHD`", model.isComicHD ? 1 : 0);
        contentValues.put("`isPortrait`", model.isPortrait ? 1 : 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ReaderSetting model, int start) {
        statement.bindLong(1 + start, model.id);
        statement.bindLong(2 + start, model.isNovelNightMode ? 1L : 0L);
        statement.bindLong(3 + start, model.novelTextSize);
        statement.bindLong(4 + start, model.novelPageMode);
        statement.bindLong(5 + start, model.isComicNightMode ? 1L : 0L);
        statement.bindLong(6 + start, model.isComicHD ? 1L : 0L);
        statement.bindLong(7 + start, model.isPortrait ? 1L : 0L);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ReaderSetting model) {
        statement.bindLong(1, model.id);
        statement.bindLong(2, model.isNovelNightMode ? 1L : 0L);
        statement.bindLong(3, model.novelTextSize);
        statement.bindLong(4, model.novelPageMode);
        statement.bindLong(5, model.isComicNightMode ? 1L : 0L);
        statement.bindLong(6, model.isComicHD ? 1L : 0L);
        statement.bindLong(7, model.isPortrait ? 1L : 0L);
        statement.bindLong(8, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ReaderSetting model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ReaderSetting model) {
        model.id = cursor.getIntOrDefault("id");
        final int indexisNovelNightMode = cursor.getColumnIndex("isNovelNightMode");
        // Index -1 means the cursor lacks the column; in that case or when the value is NULL, the
        // field is set to false instead of reading.
        if (indexisNovelNightMode != -1 && !cursor.isNull(indexisNovelNightMode)) {
            model.isNovelNightMode = cursor.getBoolean(indexisNovelNightMode);
        } else {
            model.isNovelNightMode = false;
        }
        model.novelTextSize = cursor.getIntOrDefault("novelTextSize");
        model.novelPageMode = cursor.getIntOrDefault("novelPageMode");
        final int indexisComicNightMode = cursor.getColumnIndex("isComicNightMode");
        if (indexisComicNightMode != -1 && !cursor.isNull(indexisComicNightMode)) {
            model.isComicNightMode = cursor.getBoolean(indexisComicNightMode);
        } else {
            model.isComicNightMode = false;
        }
        final int indexisComicHD = cursor.getColumnIndex("isComicHD");
        if (indexisComicHD != -1 && !cursor.isNull(indexisComicHD)) {
            model.isComicHD = cursor.getBoolean(indexisComicHD);
        } else {
            model.isComicHD = false;
        }
        // isPortrait follows the same rule as the other booleans, so a missing or NULL column sets
        // it to false even though a new instance starts with true.
        final int indexisPortrait = cursor.getColumnIndex("isPortrait");
        if (indexisPortrait != -1 && !cursor.isNull(indexisPortrait)) {
            model.isPortrait = cursor.getBoolean(indexisPortrait);
        } else {
            model.isPortrait = false;
        }
    }

    @Override
    public final boolean exists(ReaderSetting model, DatabaseWrapper wrapper) {
        // Counts rows whose id equals the model's id and returns true when any exist.
        return SQLite.selectCountOf().from(ReaderSetting.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ReaderSetting model) {
        final OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Seven placeholders, one per column, in the order the bind methods fill them.
        return "INSERT INTO `ReaderSetting`(`id`,`isNovelNightMode`,`novelTextSize`,`novelPageMode`,`isComicNightMode`,`isComicHD`,`isPortrait`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Every column, booleans included, is declared INTEGER, which is why booleans are written
        // as 1 or 0.
        return "CREATE TABLE IF NOT EXISTS `ReaderSetting`(`id` INTEGER, `isNovelNightMode` INTEGER, `novelTextSize` INTEGER, `novelPageMode` INTEGER, `isComicNightMode` INTEGER, `isComicHD` INTEGER, `isPortrait` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ReaderSetting` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`ReaderSetting`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Seven SET placeholders followed by one WHERE placeholder, for eight in total, matching
        // bindToUpdateStatement.
        return "UPDATE `ReaderSetting` SET `id`=?,`isNovelNightMode`=?,`novelTextSize`=?,`novelPageMode`=?,`isComicNightMode`=?,`isComicHD`=?,`isPortrait`=? WHERE `id`=?";
    }

    static {
        // Runs after all seven property initializers above, so every array entry is non-null and
        // in column order.
        ALL_COLUMN_PROPERTIES = new IProperty[]{id, isNovelNightMode, novelTextSize, novelPageMode, isComicNightMode, isComicHD, isPortrait};
    }
}
