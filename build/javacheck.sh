#!/usr/bin/env bash
# Developer aid: javac-compiles the given .java files against the build's class path (target/cp.txt, written by
# build/android.groovy) and all sources, into a temporary folder, and prints the errors. Usage: build/javacheck.sh FILE...
cd "$(dirname "$0")/.." || exit 1
out=$(mktemp -d)
javac -nowarn -proc:none -Xmaxerrs 5000 -encoding UTF-8 -d "$out" -implicit:none \
  -cp "target/classes:$(cat target/cp.txt)" \
  -sourcepath "src/main/java:stubs/libs/java:target/generated-sources/r" "$@" 2>&1 | grep -v '^Note:'
rm -rf "$out"
