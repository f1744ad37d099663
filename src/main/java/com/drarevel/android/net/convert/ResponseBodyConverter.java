/*
 * Decodes a JSON response body into the declared type. fromResponseBody reads the body with the
 * charset from its Content-Type, parses it with a shared JsonParser, and runs
 * ResponseParser.checkResponse so server error fields raise exceptions. A 406 code with customData
 * becomes MYCrawlerException. Otherwise, a type implementing CustomJsonParser parses the whole
 * element itself, and any other type goes through Gson on either the data member or the full
 * object.
 */
package com.drarevel.android.net.convert;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.drarevel.android.net.netutils.exception.MYCrawlerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Matches type/subtype at the start of a Content-Type value; for "application/json;
     * charset=utf-8" the match ends after "application/json".
     */
    public static final Pattern TYPE_PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    /**
     * Matches one ;name=value parameter. The value is either a token (group 2) or a quoted string
     * whose contents are group 3. The name=value part is optional, so a bare semicolon matches
     * with group 1 null.
     */
    public static final Pattern PARAM_PATTERN = Pattern.compile(";\\s*(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)=(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)|\"([^\"]*)\"))?");
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static final JsonParser parser = new JsonParser();

    public Gson gson;
    public TypeAdapter<T> adapter;
    /**
     * The declared target type, used to look for a custom parser and as the type passed to
     * gson.fromJson.
     */
    public Type type;

    @Override
    public T convert(ResponseBody value) throws IOException {
        return fromResponseBody(value);
    }

    public ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        Object[] args = {gson, adapter, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6778939)) {
            PatchProxy.accessDispatch(args, this, redirect, 6778939);
            return;
        }
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    private T fromResponseBody(ResponseBody value) throws IOException {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6475417)) {
            return (T) PatchProxy.accessDispatch(args, this, redirect, 6475417);
        }
        InputStream in = null;
        Reader reader = null;
        JsonElement jsonElement;
        try {
            in = value.source();
            // contentType is a raw header string here; parseCharset falls back to UTF-8 when it is
            // absent or cannot be used.
            reader = new InputStreamReader(in, parseCharset(value.contentType()));
            jsonElement = parser.parse(reader);
        } catch (Throwable t) {
            if (in != null) {
                in.close();
            }
            if (reader != null) {
                reader.close();
            }
            throw t;
        }
        if (in != null) {
            in.close();
        }
        // Reaching this point means the try block finished, so reader was assigned.
        reader.close();
        // This call throws for a non-object root or for error fields, so the getAsJsonObject below
        // gets an object.
        ResponseParser.checkResponse(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // A body with customData but no code is parsed as usual. For example,
        // {"code":406,"customData":{"requestCode":"x"}} throws MYCrawlerException("x").
        if(jsonObject.has("customData") && jsonObject.has("code") && jsonObject.get("code").getAsInt() == 406){
            JsonObject object = jsonObject.getAsJsonObject("customData");
            // The request code is an empty string when customData has no requestCode member.
            String requestCode = object == null || !object.has("requestCode") ? "" :object.get("requestCode").getAsString();
            throw new MYCrawlerException(requestCode);
        }
        // This local shadows the static JsonParser field of the same name.
        Class parser = getCustomParserClass(type);
        if (parser != null) {
            // A custom parser receives the whole element, not the data member that the default
            // path would unwrap.
            return parseWithCustomParser(parser, jsonElement);
        }
        return convertElement(jsonElement);
    }

    /**
     * Creates the parser with Class.newInstance, so the target class needs an accessible
     * no-argument constructor. Either reflective failure is rethrown as an IOException that names
     * the class.
     */
    private T parseWithCustomParser(Class clazz, JsonElement jsonObject) throws IOException {
        Object[] args = {clazz, jsonObject};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15927060)) {
            return (T) PatchProxy.accessDispatch(args, this, redirect, 15927060);
        }
        try {
            CustomJsonParser parser = (CustomJsonParser) clazz.newInstance();
            return (T) parser.customJsonParse(gson, jsonObject);
        }
        catch (InstantiationException e1) {
            throw new IOException(clazz.getSimpleName()+":the instance cannot be created!", e1);
        }
        catch (IllegalAccessException e1) {
            throw new IOException(clazz.getSimpleName()+":the default constructor is not visible!");
        }
    }

    /**
     * Example: for "application/json; charset=utf-8" the type matches up to index 16, the
     * parameter loop then matches "; charset=utf-8", and the method returns
     * Charset.forName("utf-8"). A null header, a header with no type/subtype, or any parameter
     * that fails to match gives UTF-8. An empty charset value also gives UTF-8. Charset.forName
     * throws for a name the platform does not know.
     */
    private Charset parseCharset(String contentType) {
        Object[] args = {contentType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9499576)) {
            return (Charset) PatchProxy.accessDispatch(args, this, redirect, 9499576);
        }
        if (contentType == null) {
            return UTF8_CHARSET;
        }
        Matcher typeMatcher = TYPE_PATTERN.matcher(contentType);
        if (!typeMatcher.lookingAt()) {
            return UTF8_CHARSET;
        }
        typeMatcher.group(1);
        typeMatcher.group(2);
        String charset = null;
        Matcher parameterMatcher = PARAM_PATTERN.matcher(contentType);
        // Every parameter match starts with a semicolon, so end() is past s and the loop moves
        // through the parameters one by one.
        for (int s = typeMatcher.end(); s < contentType.length(); s = parameterMatcher.end()) {
            parameterMatcher.region(s, contentType.length());
            if (!parameterMatcher.lookingAt()) {
                return UTF8_CHARSET;
            }
            String parameterName = parameterMatcher.group(1);
            // Other parameters are skipped, and so are bare semicolons whose name group is null.
            if (parameterName == null || !parameterName.equalsIgnoreCase("charset")) {
                continue;
            }
            String parameterValue = parameterMatcher.group(2) != null ? parameterMatcher.group(2) : parameterMatcher.group(3);
            // Repeating charset with the same value, in any letter case, is accepted; two
            // different values throw.
            if (charset != null && !parameterValue.equalsIgnoreCase(charset)) {
                throw new IllegalArgumentException("Multiple different charsets: " + contentType);
            }
            charset = parameterValue;
        }
        return TextUtils.isEmpty(charset)?UTF8_CHARSET:Charset.forName(charset);
    }

    /**
     * Reduces the type to its raw class, so for List<Foo> the test is made on List. The class is
     * returned only when it implements CustomJsonParser; otherwise the result is null.
     */
    private Class getCustomParserClass(Type type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8744650)) {
            return (Class) PatchProxy.accessDispatch(args, this, redirect, 8744650);
        }
        Class<CustomJsonParser> jsonParserClass = CustomJsonParser.class;
        Class rawType = $Gson$Types.getRawType(type);
        if (jsonParserClass.isAssignableFrom(rawType)) {
            return rawType;
        }

        return null;
    }

    private T convertElement(JsonElement jsonElement) throws IOException {
        Object[] args = {jsonElement};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5346824)) {
            return (T) PatchProxy.accessDispatch(args, this, redirect, 5346824);
        }
        // This is the same check fromResponseBody already made; it throws before decoding if the
        // element carries error fields.
        ResponseParser.checkResponse(jsonElement);
        return fromJsonElement(jsonElement, type);
    }

    private T fromJsonElement(JsonElement jsonElement, Type type) {
        Object[] args = {jsonElement, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10057635)) {
            return (T) PatchProxy.accessDispatch(args, this, redirect, 10057635);
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // 有 data 且非分页结果时只解析 data 部分
        JsonElement content = jsonObject.has("data") && !jsonObject.has("paging") ? jsonObject.get("data") : jsonObject;
        return gson.fromJson(content, type);
    }
}
