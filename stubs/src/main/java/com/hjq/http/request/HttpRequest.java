/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.model.FileContentResolver;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.model.RequestBodyType;
import com.hjq.http.model.ResponseClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A request built from an IRequestApi object: URL = host + api path, body = the object's fields,
 * headers from the configured IRequestInterceptor, response turned into a result by the IRequestHandler.
 */
public abstract class HttpRequest<T extends HttpRequest<?>> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final LifecycleOwner lifecycleOwner;
    private IRequestApi requestApi;

    protected HttpRequest(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    protected abstract String getRequestMethod();

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        this.requestApi = api;
        return (T) this;
    }

    /** Sends the request on the calling thread and returns the handler's result of the type responseClass names. */
    @SuppressWarnings("unchecked")
    public <B> B execute(ResponseClass<B> responseClass) throws Exception {
        Type type = typeArgument(responseClass.getClass(), ResponseClass.class);
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        try (Response response = newCall(null).execute()) {
            return (B) handler.requestSuccess(this, response, type);
        } catch (Exception e) {
            throw handler.requestFail(this, e);
        }
    }

    /**
     * Sends the request in the background; the listener hears of it on the main thread while the
     * LifecycleOwner lives, and the call is cancelled when it is destroyed.
     */
    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> httpListener = (OnHttpListener<Object>) listener;
        Type type = typeArgument(listener.getClass(), OnHttpListener.class);
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        LifecycleCall lifecycleCall = new LifecycleCall(lifecycleOwner);
        lifecycleCall.post(() -> {
            Call call;
            try {
                call = newCall(listener instanceof OnUpdateListener
                        ? body -> new ProgressBody(body, lifecycleCall, (OnUpdateListener<?>) listener) : null);
            } catch (Exception e) {
                httpListener.onHttpFail(handler.requestFail(this, e));
                return;
            }
            lifecycleCall.bind(call);
            httpListener.onHttpStart(call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed call is reported at once in this stub, whereas EasyHttp first
                    // retries it up to the retry count set in its EasyConfig.
                    finish(call, null, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    Object result;
                    try (Response closing = response) {
                        result = handler.requestSuccess(HttpRequest.this, closing, type);
                    } catch (Exception e) {
                        finish(call, null, e);
                        return;
                    }
                    finish(call, result, null);
                }

                private void finish(Call call, Object result, Exception e) {
                    Exception error = e == null ? null : handler.requestFail(HttpRequest.this, e);
                    lifecycleCall.post(() -> {
                        if (error != null) {
                            httpListener.onHttpFail(error);
                        } else {
                            httpListener.onHttpSuccess(result);
                        }
                        httpListener.onHttpEnd(call);
                    });
                    lifecycleCall.unbind();
                }
            });
        });
    }

    private interface BodyWrapper {
        RequestBody wrap(RequestBody body);
    }

    private Call newCall(BodyWrapper bodyWrapper) throws IllegalAccessException {
        EasyConfig config = EasyConfig.getInstance();
        IRequestServer server = requestApi instanceof IRequestServer ? (IRequestServer) requestApi : config.getServer();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Superclass fields first, so that a field redeclared by a subclass keeps the subclass value.
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> c = requestApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            classes.add(c);
        }
        Collections.reverse(classes);
        // This stub puts every field that is not static, transient, synthetic or @HttpIgnore into
        // the body, named by Gson's @SerializedName; EasyHttp instead renames fields by its own
        // @HttpRename and sends @HttpHeader fields as headers rather than body parts.
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(HttpIgnore.class)) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(requestApi);
                if (value != null) {
                    SerializedName name = field.getAnnotation(SerializedName.class);
                    params.put(name != null ? name.value() : field.getName(), value);
                }
            }
        }
        IRequestInterceptor interceptor = config.getInterceptor();
        if (interceptor != null) {
            interceptor.interceptArguments(this, params, headers);
        }
        RequestBody body = createBody(server.getBodyType(), params);
        if (bodyWrapper != null) {
            body = bodyWrapper.wrap(body);
        }
        Request.Builder builder = new Request.Builder()
                .url(server.getHost() + requestApi.getApi())
                .method(getRequestMethod(), body);
        for (Map.Entry<String, String> header : headers.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return config.getClient().newCall(builder.build());
    }

    private static RequestBody createBody(IRequestBodyStrategy bodyType, HttpParams params) {
        Map<String, Object> values = params.getParams();
        boolean multipart = false;
        for (Object value : values.values()) {
            multipart |= value instanceof File;
        }
        if (multipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    builder.addFormDataPart(entry.getKey(), file.getName(), fileBody(file));
                } else {
                    builder.addFormDataPart(entry.getKey(), text(entry.getValue()));
                }
            }
            return builder.build();
        }
        if (bodyType == RequestBodyType.JSON) {
            return RequestBody.create(GSON.toJson(values), JSON);
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            builder.add(entry.getKey(), text(entry.getValue()));
        }
        return builder.build();
    }

    private static String text(Object value) {
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            return value.toString();
        }
        return GSON.toJson(value);
    }

    private static RequestBody fileBody(File file) {
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.get(contentType != null ? contentType : "application/octet-stream");
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                InputStream stream = file instanceof FileContentResolver
                        ? ((FileContentResolver) file).openInputStream() : new FileInputStream(file);
                try (Source source = Okio.source(stream)) {
                    sink.writeAll(source);
                }
            }
        };
    }

    /** The type given for {@code base}'s type parameter by the class or one of its supertypes. */
    static Type typeArgument(Class<?> c, Class<?> base) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Type> supertypes = new ArrayList<>();
            Collections.addAll(supertypes, c.getGenericInterfaces());
            supertypes.add(c.getGenericSuperclass());
            for (Type supertype : supertypes) {
                if (supertype instanceof ParameterizedType
                        && base.isAssignableFrom((Class<?>) ((ParameterizedType) supertype).getRawType())) {
                    Type argument = ((ParameterizedType) supertype).getActualTypeArguments()[0];
                    return argument instanceof TypeVariable ? Object.class : argument;
                }
            }
        }
        return Object.class;
    }
}
