/*
 * Downloads a playlist over HTTP and pulls one stream URL out of it, returning null when none is
 * found or the request fails. The type argument picks the parsing. "m3u" returns the first whole
 * line containing "http". "m3u8" collects the line after each #EXTINF entry, in order, and returns
 * the first of them. Any other type returns the first matching line cut from its first "http"
 * onward. The finally block disconnects the connection on every path.
 */
package com.velrivia.BanglaRadios;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParserM3UToURL {

    /**
     * Blocking: getInputStream waits on the network, and Android throws
     * NetworkOnMainThreadException if this runs on the main thread.
     */
    public static String parse(String url, String type) {
        HttpURLConnection urlConnection = null;
        try {
            URL linkurl = new URL(url);

            // "HttpURLConnection" is used to make the connection
            // to the specified "URL".
            urlConnection =
                    (HttpURLConnection) linkurl.openConnection();

            InputStream inputStream = urlConnection.getInputStream();

            BufferedReader reader = null;
            // The m3u and fallback branches read through this reader with the platform charset;
            // the m3u8 branch builds its own UTF-8 reader on the same stream.
            reader = new BufferedReader(new InputStreamReader(inputStream));

            // holds the lines read before a stream url is found
            StringBuffer buffer = new StringBuffer();
            String line = "";

            if (type.equals("m3u")) {
                while ((line = reader.readLine()) != null) {
                    if (line.contains("http")) {
                        urlConnection.disconnect();
                        reader.close();
                        inputStream.close();

                        return line;
                    }
                    buffer.append(line);
                }
            } else if (type.equals("m3u8")) {
                try {
                    BufferedReader reader2 = null;
                    reader2 = new BufferedReader(
                            new InputStreamReader(inputStream, "UTF-8"));
                    // Matches the first run of digits, so for "#EXTINF:-1,Name" the match is "1",
                    // because the minus sign is not a digit.
                    Pattern uriChecker = Pattern.compile("\\d+");

                    // maps each stream uri, in playlist order, to the first number of its #EXTINF line
                    Map<String, Integer> streams = new LinkedHashMap<String, Integer>();
                    while((line=reader2.readLine()) != null) {
                        // A header line starts a fresh map, so entries seen before the last
                        // #EXTM3U are dropped.
                        if(line.equals("#EXTM3U")) {
                            streams = new LinkedHashMap<String, Integer>();
                        } else if(line.contains("#EXTINF")) {
                            Matcher matcher = uriChecker.matcher(line);
                            matcher.find();
                            // Consumes the next line as the stream URI; a repeated URI keeps its
                            // first position in the LinkedHashMap but takes the newer number.
                            streams.put(reader2.readLine(), Integer.parseInt(matcher.group(0)));
                        }
                    }
                    reader2.close();
                    if (!streams.isEmpty()) {
                        // the first stream, as for m3u
                        return streams.keySet().iterator().next();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } else {
                // For any other type value, the first line containing "http" is cut from its first
                // "http" onward.
                while ((line = reader.readLine()) != null) {
                    if (line.contains("http")) {
                        urlConnection.disconnect();
                        reader.close();
                        String split =line.split("http")[1];
                        String result="http"+split;
                        Log.e("line",result);

                        return result;
                    }
                    buffer.append(line);
                }
            }

            // Reached when no URL was found, including an empty m3u8 map or an IOException caught
            // in that branch; the method then returns null.
            urlConnection.disconnect();
            reader.close();
            inputStream.close();

        } catch (MalformedURLException e) {
            // printing error occurs during creation of URL Object.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // also when reading fails
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return null;
    }

}
