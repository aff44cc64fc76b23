package com.renrinex.pmc.promotions.retrofit;

import com.renrinex.pmc.common.ConstantsPMC;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the content (CM) service: base URL is ConstantsPMC's CM service URL for the
 * current environment. Request bodies go out as JSON (Gson); a String reply is handed over as the
 * raw body text.
 */
public class ApiClient {

    private static Retrofit retrofit;

    private static final Converter.Factory RAW_STRING = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != String.class)
                return null;
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws java.io.IOException {
                    return value.string();
                }
            };
        }
    };

    public static synchronized ApiInterface getInterfaceService() {
        ConstantsPMC constants = ConstantsPMC.getInstance();
        String baseUrl = constants.getUrlPMCCMService(constants.getIsTrainingORLive()) + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(RAW_STRING)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(ApiInterface.class);
    }
}
