/*
 * Maps Health objects to rows of the `Health` SQLite table, where id is the primary key and the
 * list of attachment strings is kept in one TEXT column. A StringListConverter owned by each
 * adapter instance turns the list into a string on every write path and back into a list on read.
 * The attachments property obtains that converter through FlowManager, so it depends on the
 * adapter registered for the model class. Unlike the other text fields, url_youtube and
 * attachments may be stored as NULL. On read a NULL attachments column leaves the model's list
 * untouched instead of clearing it.
 */
package com.ixnolio.alhaj.model;

import android.content.ContentValues;

import com.ixnolio.alhaj.utils.DBUtils;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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

import java.util.List;

public final class Health_Table extends ModelAdapter<Health> {
    public static final Property<Integer> id = new Property<>(Health.class, "id");

    public static final Property<String> title = new Property<>(Health.class, "title");

    public static final Property<String> content = new Property<>(Health.class, "content");

    public static final Property<String> url_youtube = new Property<>(Health.class, "url_youtube");

    /**
     * The converter is fetched from the registered adapter instance when the property needs it;
     * the cast assumes that adapter is a Health_Table.
     */
    public static final TypeConvertedProperty<String, List<String>> attachments = new TypeConvertedProperty<>(Health.class, "attachments", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Health_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListConverter;
        }
    });

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, content, url_youtube, attachments};

    /**
     * Created once per adapter in the constructor and used by every write and read of attachments,
     * as well as by the attachments property above.
     */
    private final DBUtils.StringListConverter typeConverterStringListConverter;

    public Health_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        this.typeConverterStringListConverter = new DBUtils.StringListConverter();
    }

    @Override
    public final Class<Health> getModelClass() {
        return Health.class;
    }

    @Override
    public final Health newInstance() {
        return new Health();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Adds backticks when absent, so "attachments" matches "`attachments`"; an unknown name
        // raises IllegalArgumentException.
        String columnName2 = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName2) {
            case "`id`":
                return id;
            case "`url_youtube`":
                return url_youtube;
            case "`attachments`":
                return attachments;
            case "`title`":
                return title;
            case "`content`":
                return content;
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Health model) {
        contentValues.put("`id`", Integer.valueOf(model.getId()));
        contentValues.put("`title`", model.getTitle() != null ? model.getTitle() : "");
        contentValues.put("`content`", model.getContent() != null ? model.getContent() : "");
        // url_youtube is passed as is, so a null value is stored as NULL rather than an empty
        // string.
        contentValues.put("`url_youtube`", model.getUrl_youtube());
        // A null list is stored as NULL; otherwise the converter turns the list into the single
        // string kept in the column.
        contentValues.put("`attachments`", model.getAttachments() != null ? this.typeConverterStringListConverter.getDBValue(model.getAttachments()) : null);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Health model, int i) {
        // With i = 0, placeholders 1 to 5 receive id, title, content, url_youtube and attachments,
        // matching the INSERT order.
        databaseStatement.bindLong(i + 1, model.getId());
        if (model.getTitle() != null) {
            databaseStatement.bindString(i + 2, model.getTitle());
        } else {
            databaseStatement.bindString(i + 2, "");
        }
        if (model.getContent() != null) {
            databaseStatement.bindString(i + 3, model.getContent());
        } else {
            databaseStatement.bindString(i + 3, "");
        }
        // bindStringOrNull keeps NULL for a missing link, unlike title and content, which fall
        // back to an empty string.
        databaseStatement.bindStringOrNull(i + 4, model.getUrl_youtube());
        databaseStatement.bindStringOrNull(i + 5, model.getAttachments() != null ? this.typeConverterStringListConverter.getDBValue(model.getAttachments()) : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Health model) {
        // Placeholders 1 to 5 fill the SET list; placeholder 6 is the WHERE id.
        databaseStatement.bindLong(1, model.getId());
        if (model.getTitle() != null) {
            databaseStatement.bindString(2, model.getTitle());
        } else {
            databaseStatement.bindString(2, "");
        }
        if (model.getContent() != null) {
            databaseStatement.bindString(3, model.getContent());
        } else {
            databaseStatement.bindString(3, "");
        }
        databaseStatement.bindStringOrNull(4, model.getUrl_youtube());
        // Same conversion as the insert path, so both paths store the same string for the same
        // list.
        databaseStatement.bindStringOrNull(5, model.getAttachments() != null ? this.typeConverterStringListConverter.getDBValue(model.getAttachments()) : null);
        // The id is bound again for the WHERE clause, so the update matches the row by the model's
        // current id.
        databaseStatement.bindLong(6, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Health model) {
        databaseStatement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Health model) {
        model.setId(flowCursor.getIntOrDefault("id"));
        model.setTitle(flowCursor.getStringOrDefault("title", ""));
        model.setContent(flowCursor.getStringOrDefault("content", ""));
        // No default is given here, so a missing or NULL link comes back as null rather than an
        // empty string.
        model.setUrl_youtube(flowCursor.getStringOrDefault("url_youtube"));
        int index = flowCursor.getColumnIndex("attachments");
        // The index is -1 when the query did not select attachments. In that case, and when the
        // value is NULL, the setter is skipped and the model keeps whatever list it already had.
        if (index != -1 && !flowCursor.isNull(index)) {
            model.setAttachments(this.typeConverterStringListConverter.getModelValue(flowCursor.getString(index)));
        }
    }

    @Override
    public final boolean exists(Health model, DatabaseWrapper wrapper) {
        // Counts rows whose id equals the model's id, which tells whether this key is already
        // stored.
        return SQLite.selectCountOf().from(Health.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Health model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only id forms the key clause; the attachments and other columns play no part in
        // matching.
        clause.and(id.eq((Integer) model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Health`(`id`,`title`,`content`,`url_youtube`,`attachments`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // attachments is plain TEXT because the converter stores the list as one string.
        return "CREATE TABLE IF NOT EXISTS `Health`(`id` INTEGER, `title` TEXT, `content` TEXT, `url_youtube` TEXT, `attachments` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Health` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Health`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Health` SET `id`=?,`title`=?,`content`=?,`url_youtube`=?,`attachments`=? WHERE `id`=?";
    }
}
