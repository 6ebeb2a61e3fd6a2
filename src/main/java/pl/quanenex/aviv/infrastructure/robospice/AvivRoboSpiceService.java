/*
 * Configures the RoboSpice service. Requests run on a RestTemplate that can write form bodies and
 * read plain strings or JSON, and cached results are kept as JSON files. The HTTP converter and
 * each cache persister get their ObjectMapper from BuyGameBaseAsync.initJsonMapper, so a response
 * is parsed the same way whether it comes from the network or from the cache.
 */
package pl.quanenex.aviv.infrastructure.robospice;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.octo.android.robospice.SpringAndroidSpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.file.InFileObjectPersister;
import com.octo.android.robospice.persistence.file.InFileObjectPersisterFactory;
import com.octo.android.robospice.persistence.springandroid.SpringAndroidObjectPersister;

import org.apache.commons.io.FileUtils;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import java.io.File;
import java.io.IOException;

import pl.quanenex.aviv.section.prizes.logic.BuyGameBaseAsync;

/**
 * The service behind every SpiceManager: it runs the requests on its RestTemplate and keeps their
 * results in a file cache, both mapping JSON with the app's mapper (snake case, unknown fields
 * ignored).
 */
public class AvivRoboSpiceService extends SpringAndroidSpiceService {

    @Override
    public RestTemplate createRestTemplate() {
        RestTemplate restTemplate = new RestTemplate();
        MappingJackson2HttpMessageConverter jsonConverter = new MappingJackson2HttpMessageConverter();
        jsonConverter.setObjectMapper(BuyGameBaseAsync.initJsonMapper());
        // These converters are appended in this order to whatever list the RestTemplate already
        // holds; Spring uses the first converter in the list that supports the body's type and
        // media type.
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        restTemplate.getMessageConverters().add(jsonConverter);
        return restTemplate;
    }

    @Override
    public CacheManager createCacheManager(Application application) throws CacheCreationException {
        CacheManager cacheManager = new CacheManager();
        // This is the only persister registered, so results are cached through it.
        cacheManager.addPersister(new JsonPersisterFactory(application));
        return cacheManager;
    }

    private static class JsonPersisterFactory extends InFileObjectPersisterFactory {

        JsonPersisterFactory(Application application) throws CacheCreationException {
            super(application);
        }

        @Override
        public <DATA> InFileObjectPersister<DATA> createInFileObjectPersister(Class<DATA> clazz, File cacheFolder)
                throws CacheCreationException {
            // Creates one persister per result class, and each writes into the cache folder the
            // factory was given.
            return new JsonPersister<>(getApplication(), clazz, cacheFolder);
        }
    }

    private static class JsonPersister<T> extends SpringAndroidObjectPersister<T> {
        /**
         * Each persister builds its own mapper with the same setup, so cached JSON is read with
         * the same naming rules as network JSON.
         */
        private final ObjectMapper mapper = BuyGameBaseAsync.initJsonMapper();

        JsonPersister(Application application, Class<T> clazz, File cacheFolder) throws CacheCreationException {
            super(application, clazz, cacheFolder);
        }

        @Override
        protected T deserializeData(String json) throws CacheLoadingException {
            try {
                // Maps the cached text back to the class this persister was made for. A parse
                // failure becomes a CacheLoadingException, so RoboSpice treats it as a cache load
                // error.
                return mapper.readValue(json, getHandledClass());
            } catch (IOException e) {
                throw new CacheLoadingException(e);
            }
        }

        @Override
        protected void saveData(T data, Object cacheKey) throws IOException {
            // Writes the JSON as UTF-8 into the file for this cache key, replacing its previous
            // content; I/O failures go up to the caller.
            FileUtils.writeStringToFile(getCacheFile(cacheKey), mapper.writeValueAsString(data), "UTF-8");
        }
    }
}
